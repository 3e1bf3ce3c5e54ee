/*
 * Searches a manager's orders by keyword through the Retrofit service. It shows loading first,
 * then reports the full response on code 0 or a message otherwise, all on the main thread.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.OrderSearchActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderSearchActivityModelImpl : OrderSearchActivityModel {

    /**
     * Filled only on the first call, so later searches still report to that first listener.
     */
    private var mOnSearchOrderListener: OrderSearchActivityPresenter.OnSearchManagerOrderListener? = null

    override fun getSearchManagerOrderList(onSearchManagerOrderListener: OrderSearchActivityPresenter.OnSearchManagerOrderListener, managerId: String, keyword: String) {
        if (mOnSearchOrderListener == null) {
            mOnSearchOrderListener = onSearchManagerOrderListener
        }
        mOnSearchOrderListener?.showLoading()

        // subscribeOn moves the network call off the main thread, and observeOn brings results
        // back so the listener runs on the main thread.
        RetrofitUtils.getRetrofitService()
                .getSearchManagerOrderList(managerId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataResponse ->
                    //请求成功
                    if (dataResponse.code == 0) {//请求成功
                        mOnSearchOrderListener?.hideLoading()
                        mOnSearchOrderListener?.getSearchManagerOrderListSuccess(dataResponse)
                    } else {
                        mOnSearchOrderListener?.hideLoading()
                        mOnSearchOrderListener?.getSearchManagerOrderListFailed(dataResponse.message)
                    }
                }) { t: Throwable ->
                    //请求失败
                    mOnSearchOrderListener?.hideLoading()
                    // A transport error's message may be null and is passed on unchanged.
                    mOnSearchOrderListener?.getSearchManagerOrderListFailed(t.message)
                }
    }

}
