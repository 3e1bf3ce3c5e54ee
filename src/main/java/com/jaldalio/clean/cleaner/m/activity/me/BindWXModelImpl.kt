/*
 * Sends cleanerId and wxCode to the WeChat bind endpoint and reports the result to the presenter's
 * listener. The request runs on an IO thread and its result is handled on the main thread. Loading
 * is hidden before every success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.BindWXPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindWXModelImpl : BindWXModel {

    /**
     * Kept from the first call only, because later calls assign it only while it is null.
     */
    private var mOnBindWeChatListener: BindWXPresenter.OnBindWeChatListener? = null

    override fun bindWeChat(
        onBindWXPresenter: BindWXPresenter.OnBindWeChatListener,
        cleanerId: String,
        wxCode: String
    ) {
        if (mOnBindWeChatListener == null)
            mOnBindWeChatListener = onBindWXPresenter
        mOnBindWeChatListener?.showLoading()

        RetrofitUtils.retrofitService.wxBind(cleanerId, wxCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->
                if (model.code == 0) {
                    mOnBindWeChatListener?.hideLoading()
                    // With code 0 the whole response model, not just its message, goes to the
                    // listener.
                    mOnBindWeChatListener?.bindWeChatSuccess(model)
                } else {
                    mOnBindWeChatListener?.hideLoading()
                    mOnBindWeChatListener?.bindWeChatFailed(model.message)
                }
            }, { e ->
                mOnBindWeChatListener?.hideLoading()
                // Errors without a response pass the exception message, which may be null.
                mOnBindWeChatListener?.bindWeChatFailed(e.message)
            })
    }

}
