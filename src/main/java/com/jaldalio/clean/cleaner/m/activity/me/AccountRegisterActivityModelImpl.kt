/*
 * Sends an account registration request through Retrofit and reports the outcome to the
 * presenter's listener. The request runs on an IO thread, and its result is delivered on the
 * Android main thread, so listener callbacks can update views. Every outcome hides the loading
 * indicator first and then reports success or failure.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.AccountRegisterActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AccountRegisterActivityModelImpl : AccountRegisterActivityModel {

    /**
     * Set only while null, so it keeps the listener from the first call, and later calls with a
     * different listener still report to that first one.
     */
    private var mOnAccountRegisterListener: AccountRegisterActivityPresenter.OnAccountRegisterListener? =
        null

    override fun accountRegister(
        onAccountRegisterListener: AccountRegisterActivityPresenter.OnAccountRegisterListener,
        body: RequestBody
    ) {
        if (mOnAccountRegisterListener == null)
            mOnAccountRegisterListener = onAccountRegisterListener
        mOnAccountRegisterListener?.showLoading()

        RetrofitUtils.retrofitService.Register(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->
                if (model.result) {
                    mOnAccountRegisterListener?.hideLoading()
                    // Success here depends on the boolean result flag, not a numeric code, and
                    // data is cast to String before it is passed on.
                    mOnAccountRegisterListener?.accountRegisterSuccess(model.data as String)
                } else {
                    mOnAccountRegisterListener?.hideLoading()
                    mOnAccountRegisterListener?.accountRegisterFailed(model.msg)
                }
            }, { e ->
                mOnAccountRegisterListener?.hideLoading()
                // Network and conversion errors arrive here, and the exception message may be
                // null.
                mOnAccountRegisterListener?.accountRegisterFailed(e.message)
            })

    }
}
