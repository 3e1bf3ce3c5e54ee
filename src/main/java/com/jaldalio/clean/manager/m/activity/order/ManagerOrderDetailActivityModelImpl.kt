/*
 * Loads a manager's view of one order's details through the Retrofit service and reports loading,
 * success or failure to a presenter listener. The request runs on an IO thread and callbacks run
 * on the main thread.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.ManagerOrderDetailActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManagerOrderDetailActivityModelImpl : ManagerOrderDetailActivityModel {

    /**
     * Assigned only while still null, so the first caller's listener also receives the results of
     * every later request.
     */
    private var mOnManagerOrderDetailListener: ManagerOrderDetailActivityPresenter.OnManagerOrderDetailListener? = null

    override fun getOrderDetail(onManagerOrderDetailListener: ManagerOrderDetailActivityPresenter.OnManagerOrderDetailListener, orderId: Long, managerId: String) {
        if (mOnManagerOrderDetailListener == null) {
            mOnManagerOrderDetailListener = onManagerOrderDetailListener
        }
        mOnManagerOrderDetailListener?.showLoading()

        // The Long order id is sent as its decimal string, so 1024 becomes "1024".
        RetrofitUtils.getRetrofitService()
                .getManagerOrderDetail(orderId.toString(), managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataResponse ->
                    //请求成功
                    if (dataResponse.code == 0) {//请求成功
                        // Code 0 means success and the full response is handed over. Any other
                        // code goes to the failure callback.
                        mOnManagerOrderDetailListener?.hideLoading()
                        mOnManagerOrderDetailListener?.getOrderDetailSuccess(dataResponse)
                    } else {
                        mOnManagerOrderDetailListener?.hideLoading()
                        mOnManagerOrderDetailListener?.getOrderDetailFailed(dataResponse.message)
                    }
                }) { t: Throwable ->
                    //请求失败
                    mOnManagerOrderDetailListener?.hideLoading()
                    mOnManagerOrderDetailListener?.getOrderDetailFailed(t.message)
                }
    }

}
