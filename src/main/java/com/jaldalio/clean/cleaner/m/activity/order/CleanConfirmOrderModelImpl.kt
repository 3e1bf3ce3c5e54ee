/*
 * Confirms a cleaning for an order id through RetrofitUtils.retrofitService and reports back to a
 * CleanConfirmOrderPresenter.OnCleanConfirmListener. Unlike the body-based calls beside it, it
 * sends only the id, converted from Long to its decimal string; for example, 42L becomes "42". The
 * request runs on the IO scheduler, and results arrive on the main thread, with hideLoading called
 * before the success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CleanConfirmOrderModelImpl : CleanConfirmOrderModel {
    /**
     * This is kept from the first cleanConfirm call only.
     */
    private var mOnCleanConfirmListener: CleanConfirmOrderPresenter.OnCleanConfirmListener? = null

    override fun cleanConfirm(onCleanConfirmListener: CleanConfirmOrderPresenter.OnCleanConfirmListener, orderId: Long) {
        if (mOnCleanConfirmListener == null)
            this.mOnCleanConfirmListener = onCleanConfirmListener

        mOnCleanConfirmListener?.showLoading()
        val retrofitService = RetrofitUtils.retrofitService

        // The order id goes in the path.
        retrofitService.cleanConfirm(orderId.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer<BaseModel<String>> { model ->
            if (model.code == 0) {
                mOnCleanConfirmListener?.hideLoading()
                mOnCleanConfirmListener?.cleanConfirmSuccess(model.message)
            } else {
                mOnCleanConfirmListener?.hideLoading()
                mOnCleanConfirmListener?.cleanConfirmFailed(model.message)
            }
        }, Consumer<Throwable> { throwable ->
            mOnCleanConfirmListener?.hideLoading()
            mOnCleanConfirmListener?.cleanConfirmFailed(throwable.message)
        })
    }
}
