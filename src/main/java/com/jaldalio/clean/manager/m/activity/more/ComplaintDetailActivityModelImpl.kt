/*
 * Loads one complaint's detail through the Retrofit service and reports the outcome to the
 * presenter's listener. The request runs on an IO thread, and its result is delivered on the
 * Android main thread. The listener gets showLoading first, then hideLoading, then either the
 * success callback with the whole response or the failure callback with a message.
 */
package com.jaldalio.clean.manager.m.activity.more

import android.annotation.SuppressLint
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintDetailBean
import com.jaldalio.clean.manager.p.activity.more.ComplaintDetailActivityPresenter.OnComplaintDetailListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComplaintDetailActivityModelImpl : ComplaintDetailActivityModel {

    private var mOnComplaintDetailListener: OnComplaintDetailListener? = null

    @SuppressLint("CheckResult")
    override fun getComplaintDetail(onComplaintDetailListener: OnComplaintDetailListener, managerId: String, id: Int) {
        // Only the first listener passed in is kept, so later calls report to it and ignore their
        // own argument.
        if (mOnComplaintDetailListener == null) {
            mOnComplaintDetailListener = onComplaintDetailListener
        }
        mOnComplaintDetailListener?.showLoading()
        RetrofitUtils.getRetrofitService().getComplaintDetail(managerId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: BaseModel<ComplaintDetailBean>? ->
                if (t?.code == 0) {
                    // A code of 0 is treated as success; a null response or any other code goes to
                    // the failure branch, which passes the response message or null.
                    mOnComplaintDetailListener?.hideLoading()
                    mOnComplaintDetailListener?.getComplaintDetailSuccess(t)
                } else {
                    mOnComplaintDetailListener?.hideLoading()
                    mOnComplaintDetailListener?.getComplaintDetailFailed(t?.message)
                }
            }, {
                // A request error from the stream also ends loading, then reports the throwable's
                // message as a failure.
                mOnComplaintDetailListener?.hideLoading()
                mOnComplaintDetailListener?.getComplaintDetailFailed(it?.message)
            })
    }
}
