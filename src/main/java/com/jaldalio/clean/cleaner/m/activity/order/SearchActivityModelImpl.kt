/*
 * Searches a cleaner's orders by key through the general Retrofit service and hands the whole
 * response to the listener. Success here means code equals 0. Any other code, or a thrown error,
 * goes to the failure callback with a message. The first listener passed is stored and reused on
 * every later call. Work runs on IO and callbacks on the main thread.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import android.annotation.SuppressLint
import com.jaldalio.clean.cleaner.p.activity.order.SearchActivityPresenter.OnSearchOrderListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchActivityModelImpl : SearchActivityModel {

    private var mOnSearchOrderListener: OnSearchOrderListener? = null

    @SuppressLint("CheckResult")
    override fun getSearchOrderList(onSearchOrderListener: OnSearchOrderListener, cleanerId: String, key: String) {

        // Later calls keep notifying the first listener, even if they pass another.
        if (mOnSearchOrderListener == null) {
            mOnSearchOrderListener = onSearchOrderListener
        }
        mOnSearchOrderListener?.showLoading()

        RetrofitUtils.retrofitService
                .getSearchOrderList(cleanerId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // Unlike the order-service models, success is judged by a numeric code rather
                    // than a boolean result flag.
                    if (it.code == 0) {
                        mOnSearchOrderListener?.apply {
                            hideLoading()
                            // The full response object is passed on, not an extracted data field.
                            getSearchOrderListSuccess(it)
                        }
                    } else {
                        mOnSearchOrderListener?.apply {
                            hideLoading()
                            getSearchOrderListFailed(it.message)
                        }
                    }
                }, {
                    mOnSearchOrderListener?.apply {
                        hideLoading()
                        getSearchOrderListFailed(it.message)
                    }
                })
    }

}
