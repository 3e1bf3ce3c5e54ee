/*
 * Loads the resource list for an order from the order service and reports the outcome to a
 * presenter listener. The listener from the first call is stored and reused, so later calls notify
 * that same object. The call runs on the IO scheduler and its callbacks run on the main thread. In
 * every outcome, hideLoading is called before the success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import android.annotation.SuppressLint
import com.jaldalio.clean.bean.OrderResourceBean
import com.jaldalio.clean.cleaner.p.activity.order.OrderResourceActivityPresenter.OnOrderResourceListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderResourceActivityModelImpl : OrderResourceActivityModel {
    private var mOnOrderResourceListener: OnOrderResourceListener? = null

    @SuppressLint("CheckResult")
    override fun getOrderResourceList(
            onOrderResourceListener: OnOrderResourceListener,
            cleanProjectRecordId: Long?,
            compensationId: Long?
    ) {
        // Only the first non-null listener is kept. Passing a different one later changes nothing.
        if (mOnOrderResourceListener == null) {
            mOnOrderResourceListener = onOrderResourceListener
        }
        mOnOrderResourceListener?.showLoading()

        RetrofitUtils.getRetrofitOrderService()
                .getOrderResources(cleanProjectRecordId, compensationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.result) {
                        mOnOrderResourceListener?.apply {
                            hideLoading()
                            // Generic type arguments are erased, so this cast only checks for a
                            // List. A wrong element type surfaces later, when an item is read.
                            getOrderResourceListSuccess(it.data as List<OrderResourceBean>)
                        }
                    } else {
                        mOnOrderResourceListener?.apply {
                            hideLoading()
                            getOrderResourceListFailed(it.msg)
                        }
                    }
                }, {
                    // Transport failures reuse the same failure callback as a false result flag,
                    // with the throwable's possibly null message.
                    mOnOrderResourceListener?.apply {
                        hideLoading()
                        getOrderResourceListFailed(it.message)
                    }
                })
    }

}
