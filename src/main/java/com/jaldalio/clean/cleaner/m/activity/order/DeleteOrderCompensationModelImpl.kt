/*
 * Deletes a compensation entry from an order and hands the result to a presenter listener. The
 * order service call runs on the io scheduler, and its response or error is observed on the
 * Android main thread. Each outcome path calls hideLoading before its result callback, matching
 * the showLoading issued before the request.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCompensationPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class DeleteOrderCompensationModelImpl : DeleteOrderCompensationModel {
    private var mOnDeleteOrderCompensationListener: DeleteOrderCompensationPresenter.OnDeleteOrderCompensationListener? = null

    override fun deleteOrderCompensation(onDeleteOrderCompensationListener: DeleteOrderCompensationPresenter.OnDeleteOrderCompensationListener, body: RequestBody) {
        // Only a null field is filled, so the listener from the first call stays in use and later
        // arguments are dropped.
        if (mOnDeleteOrderCompensationListener == null)
            mOnDeleteOrderCompensationListener = onDeleteOrderCompensationListener
        mOnDeleteOrderCompensationListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .deleteOrderCompensation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result)
                        // A true result flag counts as success and the data field is cast to
                        // Boolean; a false flag sends the server's msg to the failure callback.
                        mOnDeleteOrderCompensationListener?.let {
                            it.hideLoading()
                            it.deleteOrderCompensationSuccess(v.data as Boolean)
                        }
                    else
                        mOnDeleteOrderCompensationListener?.let {
                            it.hideLoading()
                            it.deleteOrderCompensationFailed(v.msg)
                        }
                }, { e ->
                    mOnDeleteOrderCompensationListener?.let {
                        it.hideLoading()
                        it.deleteOrderCompensationFailed(e.message)
                    }
                })

    }
}
