/*
 * Sends a payment-account binding request for one cleaner and relays the result to the presenter's
 * listener. The body is sent unchanged with cleanerId. The call is subscribed on an IO thread and
 * observed on the main thread, so callbacks can update the UI. Each outcome hides loading before
 * it reports success or failure.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.BindAliPaymentAccountPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class BindAliPaymentAccountModelImpl : BindAliPaymentAccountModel {

    /**
     * Filled only when still null, so the listener from the first call stays in use even if later
     * calls pass another.
     */
    private var mOnBindAliPaymentAccountListener: BindAliPaymentAccountPresenter.OnBindAliPaymentAccountListener? =
        null

    override fun bindAliPaymentAccount(
        onBindAliPaymentAccountListener: BindAliPaymentAccountPresenter.OnBindAliPaymentAccountListener,
        cleanerId: String,
        body: RequestBody
    ) {
        if (mOnBindAliPaymentAccountListener == null)
            mOnBindAliPaymentAccountListener = onBindAliPaymentAccountListener
        mOnBindAliPaymentAccountListener?.showLoading()
        RetrofitUtils.retrofitService
            .bindAliPaymentAccount(cleanerId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                if (model.code == 0) {
                    mOnBindAliPaymentAccountListener?.hideLoading()
                    // Only code 0 is treated as success, and the response message is forwarded in
                    // both branches.
                    mOnBindAliPaymentAccountListener?.bindAliPaymentAccountSuccess(model.message)
                } else {
                    mOnBindAliPaymentAccountListener?.hideLoading()
                    mOnBindAliPaymentAccountListener?.bindAliPaymentAccountFailed(model.message)
                }
            }, { e ->
                mOnBindAliPaymentAccountListener?.hideLoading()
                // Failures before a response, such as network errors, report the exception
                // message, which may be null.
                mOnBindAliPaymentAccountListener?.bindAliPaymentAccountFailed(e.message)
            })
    }
}
