/*
 * Requests a message code by posting the given body to the Retrofit service, with the call on the
 * io scheduler and results on the Android main thread. On success the listener gets only the
 * response's msg text, not the whole response.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class MessageCodeModelImpl : MessageCodeModel {

    private var mOnMessageCodeListener: MessageCodePresenter.OnMessageCodeListener? = null

    override fun getMessageCode(onMessageCodeListener: MessageCodePresenter.OnMessageCodeListener, body: RequestBody) {
        // Keeps whichever listener arrived first, and later arguments are dropped.
        if (mOnMessageCodeListener == null) {
            this.mOnMessageCodeListener = onMessageCodeListener
        }
        mOnMessageCodeListener?.showLoading()
        RetrofitUtils.getRetrofitService()
            .getMessageCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response whose result is false still counts as a completed call, and it goes
                // to the failure callback with its msg.
                if (it.result) {
                    mOnMessageCodeListener?.hideLoading()
                    mOnMessageCodeListener?.getMessageCodeSuccess(it.msg)
                } else {
                    mOnMessageCodeListener?.hideLoading()
                    mOnMessageCodeListener?.getMessageCodeFailed(it.msg)
                }
            }, {
                mOnMessageCodeListener?.hideLoading()
                mOnMessageCodeListener?.getMessageCodeFailed(it.message)
            })
    }

}
