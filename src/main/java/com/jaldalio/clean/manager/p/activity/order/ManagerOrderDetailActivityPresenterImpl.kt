/*
 * Wires the order detail screen to its model. getOrderDetail passes the order id and manager id to
 * the model in the order it received them, with this presenter as the listener, and the model's
 * callbacks are relayed to the view. The presenter keeps no state beyond the view and a model
 * built at construction, so each call goes straight to the model.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderDetailBean
import com.jaldalio.clean.manager.m.activity.order.ManagerOrderDetailActivityModel
import com.jaldalio.clean.manager.m.activity.order.ManagerOrderDetailActivityModelImpl
import com.jaldalio.clean.manager.v.activity.order.ManagerOrderDetailActivityView

class ManagerOrderDetailActivityPresenterImpl(private val managerOrderDetailActivityView: ManagerOrderDetailActivityView) :
        ManagerOrderDetailActivityPresenter,
        ManagerOrderDetailActivityPresenter.OnManagerOrderDetailListener {

    private val mManagerOrderDetailActivityModel: ManagerOrderDetailActivityModel =
            ManagerOrderDetailActivityModelImpl()

    override fun getOrderDetail(orderId: Long, managerId: String) {
        mManagerOrderDetailActivityModel.getOrderDetail(this, orderId, managerId)
    }

    override fun getOrderDetailSuccess(result: BaseModel<ManagerOrderDetailBean>) {
        managerOrderDetailActivityView.getOrderDetailSuccess(result)
    }

    override fun getOrderDetailFailed(message: String?) {
        managerOrderDetailActivityView.getCleanerListFailed(message)
    }

    override fun showLoading() {
        managerOrderDetailActivityView.showLoading()
    }

    override fun hideLoading() {
        managerOrderDetailActivityView.hideLoading()
    }
}
