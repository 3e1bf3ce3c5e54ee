/*
 * Connects a cleaner-info view to its model. Each request goes to the model with the presenter as
 * listener. The model's loading, success and failure callbacks are then relayed unchanged to the
 * view. Apart from the view, the presenter holds only a model it creates itself.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerInfoBean
import com.jaldalio.clean.manager.m.activity.cleaner.CleanerInfoActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.CleanerInfoActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.CleanerInfoActivityView

class CleanerInfoActivityPresenterImpl(private val cleanerInfoActivityView: CleanerInfoActivityView) :
    CleanerInfoActivityPresenter,
    CleanerInfoActivityPresenter.OnCleanerInfoListener {

    private val mCleanerInfoActivityModel: CleanerInfoActivityModel = CleanerInfoActivityModelImpl()

    override fun getCleanerInfo(cleanerId: String, managerId: String) {
        // Argument order here is this, cleanerId, managerId, matching the model's signature.
        mCleanerInfoActivityModel.getCleanerInfo(this, cleanerId, managerId)
    }

    override fun getCleanerInfoSuccess(result: BaseModel<CleanerInfoBean>) {
        cleanerInfoActivityView.getCleanerInfoSuccess(result)
    }

    override fun getCleanerInfoFailed(message: String?) {
        cleanerInfoActivityView.getCleanerInfoFailed(message)
    }

    override fun showLoading() {
        cleanerInfoActivityView.showLoading()
    }

    override fun hideLoading() {
        cleanerInfoActivityView.hideLoading()
    }
}
