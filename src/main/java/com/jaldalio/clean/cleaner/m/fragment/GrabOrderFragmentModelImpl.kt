/*
 * Implements the grab-order model with three Retrofit requests: listing grabbable orders for a
 * cleaner, grabbing an order and abandoning a grab. Every method shows loading, runs the call on
 * the IO scheduler and observes on the Android main thread. It then hides loading and calls
 * success when the response code is 0, or failed for any other code or a thrown error. All three
 * methods share one stored listener, kept from whichever method runs first.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.GrabOrderFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class GrabOrderFragmentModelImpl : GrabOrderFragmentModel {

    /**
     * Assigned only while null, so the first listener passed to any of the three methods stays for
     * this instance's lifetime and is never cleared.
     */
    private var mOnGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener? = null
    /**
     * 获取抢单订单列表
     */
    override fun getGrabOrderList(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, cleanerId: String) {
        if (mOnGrabOrderListener == null){
            mOnGrabOrderListener = onGrabOrderListener
        }
        mOnGrabOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getGrabOrderList(cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A code of 0 passes the whole response object to the success callback, while
                    // any other code passes only its message.
                    if (it.code == 0){
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.getGrabOrderListSuccess(it)
                    }else{
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.getGrabOrderListFailed(it.message)
                    }
                },{
                    mOnGrabOrderListener?.hideLoading()
                    mOnGrabOrderListener?.getGrabOrderListFailed(it.message)
                })
    }
    /**
     * 抢单
     */
    override fun grabOrder(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, body: RequestBody) {
        if (mOnGrabOrderListener == null){
            mOnGrabOrderListener = onGrabOrderListener
        }
        mOnGrabOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .grabOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike the list call, a successful grab hands the listener only the server
                    // message, not the response object.
                    if (it.code == 0){
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.grabOrderSuccess(it.message)
                    }else{
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.grabOrderFailed(it.message)
                    }
                },{
                    // An exception from the request, such as a network failure, goes to the same
                    // failed callback with the throwable's message.
                    mOnGrabOrderListener?.hideLoading()
                    mOnGrabOrderListener?.grabOrderFailed(it.message)
                })
    }

    /**
     * 取消抢单
     */
    override fun abandonGradOrder(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, body: RequestBody) {
        if (mOnGrabOrderListener == null){
            mOnGrabOrderListener = onGrabOrderListener
        }
        mOnGrabOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .abandonGrabOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Abandoning follows the same rule as grabbing and reports only the message on
                    // either outcome.
                    if (it.code == 0){
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.abandonGrabOrderSuccess(it.message)
                    }else{
                        mOnGrabOrderListener?.hideLoading()
                        mOnGrabOrderListener?.abandonGrabOrderFailed(it.message)
                    }
                },{
                    mOnGrabOrderListener?.hideLoading()
                    mOnGrabOrderListener?.abandonGrabOrderFailed(it.message)
                })
    }
}
