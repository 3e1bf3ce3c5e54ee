/*
 * Sends an address change through the Retrofit service and relays loading state and the result to
 * the presenter's listener. The caller builds the request body, and this class forwards it
 * unchanged with the manager ID. The request runs on an IO thread, and callbacks arrive on the
 * Android main thread.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ChangeAddressActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ChangeAddressActivityModelImpl : ChangeAddressActivityModel {

    private var mOnChangeAddressListener: ChangeAddressActivityPresenter.OnChangeAddressListener? = null

    override fun changeAddress(onChangeAddressListener: ChangeAddressActivityPresenter.OnChangeAddressListener, managerId: String, body: RequestBody) {
        // Keeps the first listener ever passed. Later calls leave the field unchanged, so their
        // listener argument has no effect.
        if (mOnChangeAddressListener == null) {
            mOnChangeAddressListener = onChangeAddressListener
        }
        // Shown before the request. Every outcome below calls hideLoading first, so the indicator
        // is never left showing after a response or error.
        mOnChangeAddressListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .changeResidentAddress(managerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Unlike the fetch models, success passes only the server's message
                        // string, not the response model, because nothing else is needed to
                        // confirm the change.
                        mOnChangeAddressListener?.hideLoading()
                        mOnChangeAddressListener?.changeAddressSuccess(model.message)
                    } else {
                        // A non-zero code, for example 2, is reported as a failure with the
                        // server's message.
                        mOnChangeAddressListener?.hideLoading()
                        mOnChangeAddressListener?.changeAddressFailed(model.message)
                    }
                }, { e ->
                    mOnChangeAddressListener?.hideLoading()
                    // Errors thrown while sending or parsing arrive here. The message passed on
                    // may be null.
                    mOnChangeAddressListener?.changeAddressFailed(e.message)
                })
    }
}
