/*
 * Loads the home screen data for one manager by sending the id to a model built in init, with this
 * presenter as the listener. The model's loading calls, wrapped result and failure message are
 * relayed one to one to the view.
 */
package com.jaldalio.clean.manager.p.activity.main

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerHomeBean
import com.jaldalio.clean.manager.m.activity.main.ManagerMainActivityModel
import com.jaldalio.clean.manager.m.activity.main.ManagerMainActivityModelImpl
import com.jaldalio.clean.manager.v.activity.main.ManagerMainActivityView

class ManagerMainActivityPresenterImpl(private val managerMainActivityView: ManagerMainActivityView) : ManagerMainActivityPresenter, ManagerMainActivityPresenter.OnManagerHomeInfoListener {

	private val mManagerMainActivityModel: ManagerMainActivityModel

	init {
		mManagerMainActivityModel = ManagerMainActivityModelImpl()
	}

	override fun getManagerHomeInfo(managerId: String) {
		mManagerMainActivityModel.getManagerHomeInfo(this, managerId)
	}

	override fun getManagerHomeInfoSuccess(result: BaseModel<ManagerHomeBean>) {
		managerMainActivityView.getManagerHomeInfoSuccess(result)
	}

	/**
	 * A null message is forwarded as null, and the presenter adds no default text.
	 */
	override fun getManagerHomeInfoFailed(message: String?) {
		managerMainActivityView.getManagerHomeInfoFailed(message)
	}

	override fun showLoading() {
		managerMainActivityView.showLoading()
	}

	override fun hideLoading() {
		managerMainActivityView.hideLoading()
	}
}
