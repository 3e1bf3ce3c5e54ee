/*
 * Requests service info for a cleaner by delegating to ServiceInfoActivityModel, and relays the
 * result to ServiceInfoActivityView. The presenter is both the request entry point and the model's
 * listener. The view reference is fixed at construction and never replaced, so each instance
 * reports to exactly one view.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceInfoBean
import com.jaldalio.clean.cleaner.m.activity.me.ServiceInfoActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.ServiceInfoActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.ServiceInfoActivityView

class ServiceInfoActivityPresenterImpl: ServiceInfoActivityPresenter,
        ServiceInfoActivityPresenter.OnServiceInfoListener {

    private val serviceInfoActivityView: ServiceInfoActivityView
    /**
     * Constructed alongside the presenter, so each presenter gets its own model.
     */
    private val mServiceInfoActivityModel: ServiceInfoActivityModel = ServiceInfoActivityModelImpl()

    constructor(serviceInfoActivityView: ServiceInfoActivityView) {
        this.serviceInfoActivityView = serviceInfoActivityView
    }

    override fun getServiceInfo(cleanerId: String) {
        mServiceInfoActivityModel.getServiceInfo(this, cleanerId)
    }

    override fun getServiceInfoSuccess(result: BaseModel<ServiceInfoBean>) {
        // The wrapper is not unpacked here; the view receives it whole.
        serviceInfoActivityView.getServiceInfoSuccess(result)
    }

    override fun getServiceInfoFailed(message: String?) {
        serviceInfoActivityView.getServiceInfoFailed(message)
    }

    override fun showLoading() {
        serviceInfoActivityView.showLoading()
    }

    override fun hideLoading() {
        serviceInfoActivityView.hideLoading()
    }
}
