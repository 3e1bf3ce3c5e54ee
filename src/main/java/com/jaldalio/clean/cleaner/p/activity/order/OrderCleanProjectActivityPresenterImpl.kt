/*
 * Requests the clean-project list for an order id from the model and hands the list to the view.
 * The presenter registers itself as the model's listener, so the list, failure message and loading
 * toggles return through these overrides and go unchanged to the OrderCleanProjectActivityView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderCleanProjectBean
import com.jaldalio.clean.cleaner.m.activity.order.OrderCleanProjectActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.OrderCleanProjectActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.OrderCleanProjectActivityView

class OrderCleanProjectActivityPresenterImpl(private val orderCleanProjectActivityView: OrderCleanProjectActivityView) : OrderCleanProjectActivityPresenter, OrderCleanProjectActivityPresenter.OnOrderCleanProjectListener {

    /**
     * Created with the presenter and held for its life; the name is kept as it stands.
     */
    private val mSearchActivityModel: OrderCleanProjectActivityModel = OrderCleanProjectActivityModelImpl()

    override fun getOrderCleanProjectList(orderId: Long) {
        // Only the id travels to the model, which is left to build the request.
        mSearchActivityModel.getOrderCleanProjectList(this, orderId)
    }

    /**
     * A null list stays null; no empty list is substituted, so the view must tell null from empty.
     */
    override fun getOrderCleanProjectListSuccess(result: List<OrderCleanProjectBean>?) {
        orderCleanProjectActivityView.getOrderCleanProjectListSuccess(result)
    }

    override fun getOrderCleanProjectListFailed(message: String?) {
        orderCleanProjectActivityView.getOrderCleanProjectListFailed(message)
    }

    override fun showLoading() {
        orderCleanProjectActivityView.showLoading()
    }

    override fun hideLoading() {
        orderCleanProjectActivityView.hideLoading()
    }
}
