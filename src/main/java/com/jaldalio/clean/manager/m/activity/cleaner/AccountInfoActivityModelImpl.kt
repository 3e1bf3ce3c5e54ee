/*
 * Fetches account info through the Retrofit service and passes loading state and the result to the
 * presenter's listener. The request runs on an IO thread, and every callback is delivered on the
 * Android main thread.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.AccountInfoActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountInfoActivityModelImpl : AccountInfoActivityModel {

    private var mOnAccountInfoListener: AccountInfoActivityPresenter.OnAccountInfoListener? = null

    override fun getAccountInfo(onAccountInfoListener: AccountInfoActivityPresenter.OnAccountInfoListener, cleanerId: String, managerId: String) {
        // The listener is kept from the first call only. Later calls reuse it and ignore the
        // listener they pass, so one instance reports to a single presenter.
        if (mOnAccountInfoListener == null) {
            mOnAccountInfoListener = onAccountInfoListener
        }
        // Loading is shown before the request starts. Each result path below calls hideLoading
        // before its result callback, so the indicator is cleared on success, server failure and
        // error alike.
        mOnAccountInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getAccountInfo(cleanerId, managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // A response code of 0 counts as success and hands over the whole response
                        // model. Any other code, for example 1, is treated as a failure carrying
                        // the server's message.
                        mOnAccountInfoListener?.hideLoading()
                        mOnAccountInfoListener?.getAccountInfoSuccess(model)
                    } else {
                        mOnAccountInfoListener?.hideLoading()
                        mOnAccountInfoListener?.getAccountInfoFailed(model.message)
                    }
                }, { e ->
                    mOnAccountInfoListener?.hideLoading()
                    // Network and parsing errors end here. The throwable's message may be null,
                    // and it is passed on as is.
                    mOnAccountInfoListener?.getAccountInfoFailed(e.message)
                })
    }
}
