/*
 * Fetches the clean projects attached to one order, identified by orderId, and delivers them to a
 * presenter listener. The request is made on the io scheduler and handled on the Android main
 * thread. A true result flag yields the data cast to a list of OrderCleanProjectBean; a false flag
 * or a thrown error yields a failure message, and on each path hideLoading comes first.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.bean.OrderCleanProjectBean
import com.jaldalio.clean.cleaner.p.activity.order.OrderCleanProjectActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderCleanProjectActivityModelImpl : OrderCleanProjectActivityModel {
    private var mOnOrderCleanProjectListener: OrderCleanProjectActivityPresenter.OnOrderCleanProjectListener? = null

    override fun getOrderCleanProjectList(onOrderCleanProjectListener: OrderCleanProjectActivityPresenter.OnOrderCleanProjectListener, orderId: Long) {
        // Assigned only while null, so the first listener stays bound even if a later call
        // supplies another one.
        if (mOnOrderCleanProjectListener == null)
            mOnOrderCleanProjectListener = onOrderCleanProjectListener
        mOnOrderCleanProjectListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .getOrderCleanProjects(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result)
                        mOnOrderCleanProjectListener?.let {
                            it.hideLoading()
                            it.getOrderCleanProjectListSuccess(v.data as List<OrderCleanProjectBean>)
                        }
                    else
                        mOnOrderCleanProjectListener?.let {
                            it.hideLoading()
                            it.getOrderCleanProjectListFailed(v.msg)
                        }
                }, { e ->
                    mOnOrderCleanProjectListener?.let {
                        it.hideLoading()
                        it.getOrderCleanProjectListFailed(e.message)
                    }
                })

    }
}
