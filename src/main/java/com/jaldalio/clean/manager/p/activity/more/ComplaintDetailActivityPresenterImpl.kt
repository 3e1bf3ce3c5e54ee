/*
 * Connects the complaint detail screen to its model. A request goes from the view into the model,
 * with this presenter passed as the listener. Each listener callback is then passed unchanged to
 * the view given in the constructor. Apart from that view and the model instance, the presenter
 * keeps no state.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintDetailBean
import com.jaldalio.clean.manager.m.activity.more.ComplaintDetailActivityModel
import com.jaldalio.clean.manager.m.activity.more.ComplaintDetailActivityModelImpl
import com.jaldalio.clean.manager.v.activity.more.ComplaintDetailActivityView

class ComplaintDetailActivityPresenterImpl(private val complaintDetailActivityView: ComplaintDetailActivityView) :
        ComplaintDetailActivityPresenter,
        ComplaintDetailActivityPresenter.OnComplaintDetailListener {

    /**
     * Created once per presenter, so every request from this presenter goes through the same model
     * instance.
     */
    private val mComplaintDetailActivityModel: ComplaintDetailActivityModel =
            ComplaintDetailActivityModelImpl()

    override fun getComplaintDetail(managerId: String, id: Int) {
        mComplaintDetailActivityModel.getComplaintDetail(this, managerId, id)
    }

    override fun getComplaintDetailSuccess(result: BaseModel<ComplaintDetailBean>) {
        complaintDetailActivityView.getComplaintDetailSuccess(result)
    }

    override fun getComplaintDetailFailed(message: String?) {
        complaintDetailActivityView.getComplaintDetailFailed(message)
    }

    override fun showLoading() {
        complaintDetailActivityView.showLoading()
    }

    override fun hideLoading() {
        complaintDetailActivityView.hideLoading()
    }

}
