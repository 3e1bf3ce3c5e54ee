/*
 * Connects an audit-cleaner view to its model. A request goes to the model with the presenter
 * itself as listener, and each loading, success or failure callback the model fires is relayed
 * unchanged to the view. The model is created along with the presenter, and no other state is
 * kept.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.manager.m.activity.cleaner.AuditCleanerActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.AuditCleanerActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.AuditCleanerActivityView

class AuditCleanerActivityPresenterImpl(private val auditCleanerActivityView: AuditCleanerActivityView) :
    AuditCleanerActivityPresenter,
    AuditCleanerActivityPresenter.OnAuditCleanerListListener {

    private val mAuditCleanerActivityModel: AuditCleanerActivityModel = AuditCleanerActivityModelImpl()

    override fun getAuditCleanerList(managerId: String) {
        // The model reports back through this object's listener methods, so results reach the view
        // only by way of them.
        mAuditCleanerActivityModel.getAuditCleanerList(this, managerId)
    }

    override fun getAuditCleanerListSuccess(result: BaseModel<List<CleanerBean>>) {
        auditCleanerActivityView.getAuditCleanerListSuccess(result)
    }

    override fun getAuditCleanerListFailed(message: String?) {
        auditCleanerActivityView.getAuditCleanerListFailed(message)
    }

    override fun showLoading() {
        auditCleanerActivityView.showLoading()
    }

    override fun hideLoading() {
        auditCleanerActivityView.hideLoading()
    }
}
