/*
 * Fetches the complaint list for one manager by handing the id and itself to a model built in
 * init. The model's success result, failure message and loading signals arrive back here, and each
 * is forwarded unchanged to the view.
 */
package com.jaldalio.clean.manager.p.activity.complain

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintBean
import com.jaldalio.clean.manager.m.activity.complain.ComplaintActivityModel
import com.jaldalio.clean.manager.m.activity.complain.ComplaintActivityModelImpl
import com.jaldalio.clean.manager.v.activity.complain.ComplaintActivityView

class ComplaintActivityPresenterImpl(private val complaintActivityView: ComplaintActivityView) : ComplaintActivityPresenter, ComplaintActivityPresenter.OnComplaintListListener {

	private val mComplaintActivityModel: ComplaintActivityModel

	init {
		mComplaintActivityModel = ComplaintActivityModelImpl()
	}

	override fun getComplaintList(managerId: String) {
		mComplaintActivityModel.getComplaintList(this, managerId)
	}

	/**
	 * The whole wrapper is passed on, so the view unpacks the list from it.
	 */
	override fun getComplaintListSuccess(result: BaseModel<List<ComplaintBean>>) {
		complaintActivityView.getComplaintListSuccess(result)
	}

	override fun getComplaintListFailed(message: String?) {
		complaintActivityView.getComplaintListFailed(message)
	}

	override fun showLoading() {
		complaintActivityView.showLoading()
	}

	override fun hideLoading() {
		complaintActivityView.hideLoading()
	}
}
