/*
 * Sends an order confirmation body through the OrderConfirmed call of
 * RetrofitUtils.retrofitOrderService and relays the reply to a
 * ConfirmOrderPresenter.OnConfirmOrderListener. It follows the same loading and threading sequence
 * as the check-room model. First comes showLoading, then the request on the IO scheduler, then, on
 * the main thread, hideLoading and a success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.cleaner.p.activity.order.ConfirmOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ConfirmOrderModelImpl : ConfirmOrderModel {
    /**
     * This is filled only while it is null, so the first caller's listener receives every later
     * result.
     */
    private var mOnConfirmOrderListener: ConfirmOrderPresenter.OnConfirmOrderListener? = null

    override fun confirmOrder(onConfirmOrderListener: ConfirmOrderPresenter.OnConfirmOrderListener, body: RequestBody) {
        if (mOnConfirmOrderListener == null)
            this.mOnConfirmOrderListener = onConfirmOrderListener

        mOnConfirmOrderListener?.showLoading()
        val retrofitService = RetrofitUtils.retrofitOrderService

        retrofitService.OrderConfirmed(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModelV2<Boolean>> { v ->
                if(v.result) {
                    mOnConfirmOrderListener?.hideLoading()
                    mOnConfirmOrderListener?.confirmOrderSuccess(v.data as Boolean)
                } else {
                    mOnConfirmOrderListener?.hideLoading()
                    mOnConfirmOrderListener?.confirmOrderFailed(v.msg)
                }
            }, Consumer<Throwable> { throwable ->
                mOnConfirmOrderListener?.hideLoading()
                mOnConfirmOrderListener?.confirmOrderFailed(throwable.message)
            })
    }
}
