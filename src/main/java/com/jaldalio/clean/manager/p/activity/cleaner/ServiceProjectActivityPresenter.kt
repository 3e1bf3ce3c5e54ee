/*
 * Declares two service-project requests, one fetching by manager and cleaner ids and one changing
 * them with an OkHttp request body, plus the callbacks a model uses to report the results.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceProjectBean
import okhttp3.RequestBody

interface ServiceProjectActivityPresenter {
	fun getServiceProjectInfo(managerId: String, cleanerId: String)

	fun changeServiceProjectInfo(managerId: String, cleanerId: String, body: RequestBody)

	interface OnServiceProjectListener {
		fun showLoading()

		fun hideLoading()

		fun getServiceProjectInfoSuccess(result: BaseModel<ServiceProjectBean>)

		fun getServiceProjectInfoFailed(message: String?)

		fun changeServiceProjectInfoSuccess(message: String?)

		fun changeServiceProjectInfoFailed(message: String?)
	}
}
