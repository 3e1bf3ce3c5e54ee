/*
 * Sends an order-transfer request through the shared Retrofit service and reports the outcome to a
 * presenter listener. Each call shows loading, runs the request on an IO thread and delivers the
 * result on the Android main thread. There, loading is hidden before the outcome is reported. A
 * response code of 0 counts as success; any other code, or a thrown error, becomes a failure
 * carrying a message.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter.OnTransferOrderListener
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class TransferOrderModelImpl : TransferOrderModel {

    private var mOnTransferOrderListener: OnTransferOrderListener? = null

    override fun deleteOrder(onTransferOrderListener: OnTransferOrderListener, body: RequestBody) {
        // Only the first listener passed in is kept; on later calls the argument is ignored and
        // the stored listener is the one notified.
        if (mOnTransferOrderListener == null) {
            mOnTransferOrderListener = onTransferOrderListener
        }

        mOnTransferOrderListener?.showLoading()

        RetrofitUtils.retrofitService
                .transferOrder("",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0){
                        mOnTransferOrderListener?.hideLoading()
                        mOnTransferOrderListener?.transferOrderSuccess(model.message)

                    }else{
                        mOnTransferOrderListener?.hideLoading()
                        mOnTransferOrderListener?.transferOrderFailed(model.message)
                    }
                }) { throwable ->
                    kotlin.run {
                        mOnTransferOrderListener?.hideLoading()
                        mOnTransferOrderListener?.transferOrderFailed(throwable.message)
                    }
                }
    }
}
