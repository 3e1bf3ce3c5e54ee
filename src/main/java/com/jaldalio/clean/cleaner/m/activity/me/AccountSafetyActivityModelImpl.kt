/*
 * Asks the server to unbind WeChat for one cleaner and passes the outcome to the presenter's
 * listener. The request runs on an IO thread and the listener is called on the main thread. The
 * loading indicator is hidden before each success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.AccountSafetyActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountSafetyActivityModelImpl : AccountSafetyActivityModel {

    /**
     * Assigned only on the first call while null, so later calls keep notifying the first
     * listener.
     */
    private var mOnUnBindWeChatListener: AccountSafetyActivityPresenter.OnUnBindWeChatListener? =
        null

    override fun unBindWeChat(
        onUnBindWeChatListener: AccountSafetyActivityPresenter.OnUnBindWeChatListener,
        cleanerId: String
    ) {
        if (mOnUnBindWeChatListener == null)
            mOnUnBindWeChatListener = onUnBindWeChatListener
        mOnUnBindWeChatListener?.showLoading()

        RetrofitUtils.retrofitService.unBindWeChat(cleanerId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->
                if (model.code == 0) {
                    mOnUnBindWeChatListener?.hideLoading()
                    // A code of 0 counts as success, and the server's message goes to whichever
                    // callback is chosen.
                    mOnUnBindWeChatListener?.unBindWeChatSuccess(model.message)
                } else {
                    mOnUnBindWeChatListener?.hideLoading()
                    mOnUnBindWeChatListener?.unBindWeChatFailed(model.message)
                }
            }, { e ->
                mOnUnBindWeChatListener?.hideLoading()
                // Transport errors pass the exception message, which may be null.
                mOnUnBindWeChatListener?.unBindWeChatFailed(e.message)
            })

    }
}
