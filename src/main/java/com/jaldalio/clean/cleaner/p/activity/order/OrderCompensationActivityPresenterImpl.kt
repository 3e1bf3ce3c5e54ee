/*
 * Requests the compensation list for an order id from the model and hands the list to the view.
 * The presenter registers itself as the model's listener, so the list, failure message and loading
 * toggles return through these overrides and go unchanged to the OrderCompensationActivityView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderCompensationBean
import com.jaldalio.clean.cleaner.m.activity.order.OrderCompensationActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.OrderCompensationActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.OrderCompensationActivityView

class OrderCompensationActivityPresenterImpl(private val orderCompensationActivityView: OrderCompensationActivityView) : OrderCompensationActivityPresenter, OrderCompensationActivityPresenter.OnOrderCompensationListener {

    /**
     * Created with the presenter and held for its life; the name is kept as it stands.
     */
    private val mSearchActivityModel: OrderCompensationActivityModel = OrderCompensationActivityModelImpl()

    override fun getOrderCompensationList(orderId: Long) {
        // Only the id travels to the model, which is left to build the request.
        mSearchActivityModel.getOrderCompensationList(this, orderId)
    }

    /**
     * A null list stays null; no empty list is substituted, so the view must tell null from empty.
     */
    override fun getOrderCompensationListSuccess(result: List<OrderCompensationBean>?) {
        orderCompensationActivityView.getOrderCompensationListSuccess(result)
    }

    override fun getOrderCompensationListFailed(message: String?) {
        orderCompensationActivityView.getOrderCompensationListFailed(message)
    }

    override fun showLoading() {
        orderCompensationActivityView.showLoading()
    }

    override fun hideLoading() {
        orderCompensationActivityView.hideLoading()
    }
}
