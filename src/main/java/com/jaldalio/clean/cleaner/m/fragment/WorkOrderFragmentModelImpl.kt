/*
 * Loads a cleaner's work orders through the order service for the work-order fragment and reports
 * loading state, success or failure to a presenter listener. Both overloads run the request on the
 * io scheduler and deliver results on the Android main thread. Every outcome calls hideLoading
 * before the result callback. Only the second overload keeps its subscription, and it disposes of
 * the previous one before starting a new request.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WorkOrderFragmentModelImpl : WorkOrderFragmentModel {
    /**
     * Set only by the first call to either overload. While it is non-null, the listener argument
     * of any later call is ignored, so every callback goes to the first listener.
     */
    private var mOnWorkOrderListListener: WorkOrderFragmentPresenter.OnWorkOrderListListener? = null
    /**
     * Holds the second overload's latest request, so the next call to that overload can cancel it.
     */
    private var mOrdersDisposable: Disposable? = null

    /**
     * Passes status and lastId to getOrders with null as its second argument. waitService, lati
     * and longi do not reach the request, and the returned subscription is not kept.
     */
    override fun getWorkOrderList(onWorkOrderListListener: WorkOrderFragmentPresenter.OnWorkOrderListListener, cleanerId: String, status: Int, waitService: Int, lati: Double, longi: Double, lastId: Long) {
        if (mOnWorkOrderListListener == null) {
            mOnWorkOrderListListener = onWorkOrderListListener
        }
        mOnWorkOrderListListener?.showLoading()
        // subscribeOn moves the network call to the io scheduler, and observeOn brings the
        // callbacks back to the main thread so the listener can update views.
        RetrofitUtils.getRetrofitOrderService().getOrders(cleanerId, null, status, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result) {
                        // Loading is hidden before the result is handed over, on success, on a
                        // false result and on error alike.
                        mOnWorkOrderListListener?.hideLoading()
                        mOnWorkOrderListListener?.getWorkOrderListSuccess(v.data)
                    } else {
                        mOnWorkOrderListListener?.hideLoading()
                        mOnWorkOrderListListener?.getWorkOrderListFailed(v.msg)
                    }
                }, { e ->
                    mOnWorkOrderListListener?.hideLoading()
                    // e.message may be null, and getWorkOrderListFailed accepts String? for that
                    // reason.
                    mOnWorkOrderListListener?.getWorkOrderListFailed(e.message)
                })
    }

    /**
     * orderStatus and lastOrderId are nullable and are forwarded unchanged, so null reaches
     * getOrders as is.
     */
    override fun getWorkOrderList(onWorkOrderListListener: WorkOrderFragmentPresenter.OnWorkOrderListListener, cleanerId: String, orderStatus: Int?, lastOrderId: Long?) {
        if (mOnWorkOrderListListener == null) {
            mOnWorkOrderListListener = onWorkOrderListListener
        }
        mOnWorkOrderListListener?.showLoading()
        // This overload forwards orderStatus and lastOrderId, as the overload above forwards
        // status and lastId. A request still pending is cancelled, so a page asked for before a
        // refresh cannot arrive after it and replace the fresh list.
        mOrdersDisposable?.dispose()
        // The new Disposable replaces the old one, which has just been disposed.
        mOrdersDisposable = RetrofitUtils.getRetrofitOrderService().getOrders(cleanerId, null, orderStatus, lastOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result) {
                        mOnWorkOrderListListener?.hideLoading()
                        mOnWorkOrderListListener?.getWorkOrderListSuccess(v.data)
                    } else {
                        mOnWorkOrderListListener?.hideLoading()
                        mOnWorkOrderListListener?.getWorkOrderListFailed(v.msg)
                    }
                }, { e ->
                    mOnWorkOrderListListener?.hideLoading()
                    mOnWorkOrderListListener?.getWorkOrderListFailed(e.message)
                })
    }
}
