/*
 * Fetches the cleaner's home data and a list of orders, and submits an order grab, all through the
 * Retrofit services. Each request runs off the main thread and reports back on the main thread.
 * All three methods report through one stored listener field, and only getHomeInfo sets it, so
 * getHomeInfo must run first for getOrders and grabOrder to reach a listener. Every path calls
 * showLoading before the request and hideLoading before any success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.fragment.HomeFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class HomeFragmentModelImpl : HomeFragmentModel {

    /**
     * Set once, on the first getHomeInfo call, and later listeners passed in are ignored; while it
     * is null, every callback below is skipped.
     */
    private var mOnHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener? = null

    override fun getHomeInfo(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, cleanerId: String, sourceType: Int?, orderStatus: Int?) {
        if (mOnHomeInfoListener == null) {
            mOnHomeInfoListener = onHomeInfoListener
        }
        mOnHomeInfoListener?.showLoading()
        // This request runs on a fresh thread from Schedulers.newThread, while the other requests
        // here use the IO scheduler.
        RetrofitUtils.getRetrofitService()
                .getHomeInfo(cleanerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A code of 0 counts as success and the whole response is handed over; any
                    // other code is reported as a failure with the response's message.
                    if (it.code == 0) {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.getHomeInfoSuccess(it)
                    } else {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.getHomeInfoFailed(it.message)
                    }
                }, {
                    // Network or parsing errors land here, and the Throwable's message can be
                    // null.
                    mOnHomeInfoListener?.hideLoading()
                    mOnHomeInfoListener?.getHomeInfoFailed(it.message)
                })
    }

    override fun getOrders(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, cleanerId: String, sourceType: Int?, orderStatus: Int?, lastOrderId: Long?) {
        // Reports to the listener stored by getHomeInfo, not the one passed in.
        mOnHomeInfoListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .getOrders(cleanerId, sourceType, orderStatus, lastOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This order service signals success with a boolean result flag and gives its
                    // error text in msg, not through a numeric code.
                    if (it.result) {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.grabOrdersSuccess(it.data as List<OrderInfoBean>)
                    } else {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.grabOrdersFailed(it.msg)
                    }
                }, {
                    mOnHomeInfoListener?.hideLoading()
                    mOnHomeInfoListener?.grabOrdersFailed(it.message)
                })
    }

    override fun grabOrder(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, body: RequestBody) {
        // Like getOrders, this reports only to the listener stored earlier.
        mOnHomeInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .grabOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.grabOrderSuccess(it.message)
                    } else {
                        mOnHomeInfoListener?.hideLoading()
                        mOnHomeInfoListener?.grabOrderFailed(it.message)
                    }
                }, {
                    mOnHomeInfoListener?.hideLoading()
                    mOnHomeInfoListener?.grabOrderFailed(it.message)
                })
    }
}
