/*
 * Cancels an order through the Retrofit service and reports loading, success or failure to a
 * presenter listener. The network call runs on an IO thread, and results arrive on the Android
 * main thread.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CancelOrderModelImpl : CancelOrderModel {

    /**
     * Kept from the first call only, so a listener passed on a later call is ignored.
     */
    private var mOnCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener? = null

    override fun cancelOrder(onCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener, orderId: Long) {
        if (mOnCancelOrderListener == null) {
            mOnCancelOrderListener = onCancelOrderListener
        }
        mOnCancelOrderListener?.showLoading()

        // An empty JSON object is sent as the body, typed as UTF-8 JSON, and the order id goes as
        // its decimal string.
        val data: RequestBody = "{}"
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitUtils.getRetrofitService()
                .managerCancelOrder(orderId.toString(), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataResponse ->
                    //请求成功
                    if (dataResponse.code == 0) {//请求成功
                        mOnCancelOrderListener?.hideLoading()
                        // On code 0 only the server's message reaches the listener, not the whole
                        // response.
                        mOnCancelOrderListener?.cancelOrderSuccess(dataResponse.message)
                    } else {
                        mOnCancelOrderListener?.hideLoading()
                        mOnCancelOrderListener?.cancelOrderFailed(dataResponse.message)
                    }
                }) { t: Throwable ->
                    //请求失败
                    mOnCancelOrderListener?.hideLoading()
                    mOnCancelOrderListener?.cancelOrderFailed(t.message)
                }
    }

}
