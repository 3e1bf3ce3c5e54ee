/*
 * Fetches the complaint list for a manager from the server and passes it to a presenter listener.
 * Loading is shown first and the request runs on an IO thread. Results arrive on the Android main
 * thread, where loading is hidden before success or failure is reported.
 */
package com.jaldalio.clean.manager.m.activity.complain

import com.jaldalio.clean.manager.p.activity.complain.ComplaintActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComplaintActivityModelImpl : ComplaintActivityModel {


    private var mOnComplaintListListener: ComplaintActivityPresenter.OnComplaintListListener? = null

    override fun getComplaintList(onComplaintListListener: ComplaintActivityPresenter.OnComplaintListListener, managerId: String) {
        // The listener field is set on the first call only, so later calls keep reporting to that
        // first listener.
        if (mOnComplaintListListener == null) {
            mOnComplaintListListener = onComplaintListListener
        }
        mOnComplaintListListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .getComplaintList(managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnComplaintListListener?.hideLoading()
                        mOnComplaintListListener?.getComplaintListSuccess(model)
                    } else {
                        mOnComplaintListListener?.hideLoading()
                        mOnComplaintListListener?.getComplaintListFailed(model.message)
                    }
                }) { error ->
                    mOnComplaintListListener?.hideLoading()
                    mOnComplaintListListener?.getComplaintListFailed(error.message)
                }
    }
}
