/*
 * Loads the manager home order list from the Retrofit service on an RxJava io thread. It hands the
 * result to the presenter's listener on the Android main thread and hides the loading indicator
 * before either outcome.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerHomeFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManagerHomeFragmentModelImpl : ManagerHomeFragmentModel {
    private var mOnManagerHomeOrderListener: ManagerHomeFragmentPresenter.OnManagerHomeOrderListener? = null
    override fun getManagerHomeOrderList(onManagerHomeOrderListener: ManagerHomeFragmentPresenter.OnManagerHomeOrderListener, managerId: String, type: String) {
        // Only the first listener is stored, so every later call reports to it even if another
        // listener is passed.
        if (mOnManagerHomeOrderListener == null) {
            mOnManagerHomeOrderListener = onManagerHomeOrderListener
        }
        mOnManagerHomeOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService().getMangerHomeOrderList(managerId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 0 means success, and the full response goes to the listener; other
                    // codes and thrown errors both end in the failed callback with a message.
                    if (it.code == 0) {
                        mOnManagerHomeOrderListener?.hideLoading()
                        mOnManagerHomeOrderListener?.getManagerHomeOrderListSuccess(it)
                    } else {
                        mOnManagerHomeOrderListener?.hideLoading()
                        mOnManagerHomeOrderListener?.getManagerHomeOrderListFailed(it.message)
                    }
                }, {
                    mOnManagerHomeOrderListener?.hideLoading()
                    mOnManagerHomeOrderListener?.getManagerHomeOrderListFailed(it.message)
                })
    }

}
