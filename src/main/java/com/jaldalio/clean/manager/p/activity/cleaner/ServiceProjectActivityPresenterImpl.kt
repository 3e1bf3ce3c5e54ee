/*
 * Connects the service-project view to its model. Both requests, fetching and changing a cleaner's
 * service projects, go to a model built in init, with this presenter handed over as the listener.
 * The results come back through the listener methods. Each one forwards its argument to the
 * matching view method unchanged, so the view decides what to show for a null message or a failed
 * call.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceProjectBean
import com.jaldalio.clean.manager.m.activity.cleaner.ServiceProjectActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.ServiceProjectActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.ServiceProjectActivityView
import okhttp3.RequestBody

class ServiceProjectActivityPresenterImpl(private val serviceProjectActivityView: ServiceProjectActivityView) : ServiceProjectActivityPresenter, ServiceProjectActivityPresenter.OnServiceProjectListener {

	private val mServiceProjectActivityModel: ServiceProjectActivityModel

	init {
		mServiceProjectActivityModel = ServiceProjectActivityModelImpl()
	}

	override fun getServiceProjectInfo(managerId: String, cleanerId: String) {
		mServiceProjectActivityModel.getServiceProjectInfo(this, managerId, cleanerId)
	}

	/**
	 * The body goes through exactly as the caller built it, and the presenter neither reads nor
	 * checks it.
	 */
	override fun changeServiceProjectInfo(managerId: String, cleanerId: String, body: RequestBody) {
		mServiceProjectActivityModel.changeServiceProjectInfo(this, managerId, cleanerId, body)
	}

	override fun getServiceProjectInfoSuccess(result: BaseModel<ServiceProjectBean>) {
		serviceProjectActivityView.getServiceProjectInfoSuccess(result)
	}

	override fun getServiceProjectInfoFailed(message: String?) {
		serviceProjectActivityView.getServiceProjectInfoFailed(message)
	}

	override fun changeServiceProjectInfoSuccess(message: String?) {
		serviceProjectActivityView.changeServiceProjectInfoSuccess(message)
	}

	override fun changeServiceProjectInfoFailed(message: String?) {
		serviceProjectActivityView.changeServiceProjectInfoFailed(message)
	}

	override fun showLoading() {
		serviceProjectActivityView.showLoading()
	}

	override fun hideLoading() {
		serviceProjectActivityView.hideLoading()
	}
}
