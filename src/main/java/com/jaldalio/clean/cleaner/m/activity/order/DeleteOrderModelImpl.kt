/*
 * Deletes an order through the general Retrofit service rather than the order service, reporting
 * to a presenter listener on the Android main thread. The listener sees showLoading, then
 * hideLoading and one of two callbacks, both carrying a message string rather than response data.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class DeleteOrderModelImpl : DeleteOrderModel {
    private var mOnDeleteOrderListener: DeleteOrderPresenter.OnDeleteOrderListener? = null
    override fun deleteOrder(onDeleteOrderListener: DeleteOrderPresenter.OnDeleteOrderListener, body: RequestBody) {
        // The listener from the first call is retained; later calls keep notifying it.
        if (mOnDeleteOrderListener == null)
            mOnDeleteOrderListener = onDeleteOrderListener
        mOnDeleteOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .deleteOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0)
                        mOnDeleteOrderListener?.let {
                            it.hideLoading()
                            it.deleteOrderSuccess(model.message)
                        }
                    else
                        mOnDeleteOrderListener?.let {
                            it.hideLoading()
                            it.deleteOrderFailed(model.message)
                        }
                }, { e ->
                    mOnDeleteOrderListener?.let {
                        it.hideLoading()
                        it.deleteOrderFailed(e.message)
                    }
                })

    }
}
