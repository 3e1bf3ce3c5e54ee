/*
 * Declares the request for a manager's complaint list and the callbacks a model uses to report its
 * loading state and outcome.
 */
package com.jaldalio.clean.manager.p.activity.complain

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintBean

interface ComplaintActivityPresenter {
	fun getComplaintList(managerId: String)

	interface OnComplaintListListener {
		fun showLoading()

		fun hideLoading()

		fun getComplaintListSuccess(result: BaseModel<List<ComplaintBean>>)

		fun getComplaintListFailed(message: String?)
	}
}
