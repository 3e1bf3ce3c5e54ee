/*
 * Declares the manager home-info request and the listener a model calls with loading changes, the
 * wrapped home data or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.main

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerHomeBean

interface ManagerMainActivityPresenter {
	fun getManagerHomeInfo(managerId: String)

	interface OnManagerHomeInfoListener {
		fun showLoading()

		fun hideLoading()

		fun getManagerHomeInfoSuccess(result: BaseModel<ManagerHomeBean>)

		fun getManagerHomeInfoFailed(message: String?)
	}
}
