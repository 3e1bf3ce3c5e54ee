/*
 * Deletes a clean project from an order through the order service and reports the outcome to a
 * presenter listener. The request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread, so each listener callback runs on the UI thread. The listener gets
 * showLoading first, then hideLoading followed by either a success carrying the response data as a
 * Boolean or a failure carrying the server msg or the exception message.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCleanProjectPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class DeleteOrderCleanProjectModelImpl : DeleteOrderCleanProjectModel {
    private var mOnDeleteOrderCleanProjectListener: DeleteOrderCleanProjectPresenter.OnDeleteOrderCleanProjectListener? = null

    override fun deleteOrderCleanProject(onDeleteOrderCleanProjectListener: DeleteOrderCleanProjectPresenter.OnDeleteOrderCleanProjectListener, body: RequestBody) {
        // The first listener passed is kept for the life of this object; later calls reuse it and
        // ignore their own argument.
        if (mOnDeleteOrderCleanProjectListener == null)
            mOnDeleteOrderCleanProjectListener = onDeleteOrderCleanProjectListener
        mOnDeleteOrderCleanProjectListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .deleteOrderCleanProject(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result)
                        mOnDeleteOrderCleanProjectListener?.let {
                            it.hideLoading()
                            it.deleteOrderCleanProjectSuccess(v.data as Boolean)
                        }
                    else
                        mOnDeleteOrderCleanProjectListener?.let {
                            it.hideLoading()
                            it.deleteOrderCleanProjectFailed(v.msg)
                        }
                }, { e ->
                    mOnDeleteOrderCleanProjectListener?.let {
                        it.hideLoading()
                        it.deleteOrderCleanProjectFailed(e.message)
                    }
                })

    }
}
