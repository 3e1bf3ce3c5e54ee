/*
 * Requests the manager's audit-pending cleaner list through the Retrofit service and reports
 * loading and the outcome to the presenter. The work runs on an IO thread. Results are observed on
 * the Android main thread, so every listener call happens there.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.AuditCleanerActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuditCleanerActivityModelImpl : AuditCleanerActivityModel {

    private var mOnAuditCleanerListListener: AuditCleanerActivityPresenter.OnAuditCleanerListListener? = null

    override fun getAuditCleanerList(onAuditCleanerListListener: AuditCleanerActivityPresenter.OnAuditCleanerListListener, managerId: String) {
        // Only a null field is filled. A second call with a different listener still reports to
        // the one saved on the first call.
        if (mOnAuditCleanerListListener == null) {
            mOnAuditCleanerListListener = onAuditCleanerListListener
        }
        // Shown before subscribing. Each branch below hides it first and then reports, so the
        // listener sees hideLoading before the success or failure call.
        mOnAuditCleanerListListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getAuditCleanerList(managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Code 0 marks success, and the full response model is passed on. A
                        // non-zero code such as 500 goes to the else branch with the server's
                        // message.
                        mOnAuditCleanerListListener?.hideLoading()
                        mOnAuditCleanerListListener?.getAuditCleanerListSuccess(model)
                    } else {
                        mOnAuditCleanerListListener?.hideLoading()
                        mOnAuditCleanerListListener?.getAuditCleanerListFailed(model.message)
                    }
                }, { e ->
                    mOnAuditCleanerListListener?.hideLoading()
                    // Reached on transport or conversion errors. e.message can be null, and the
                    // failure callback receives that null directly.
                    mOnAuditCleanerListListener?.getAuditCleanerListFailed(e.message)
                })
    }
}
