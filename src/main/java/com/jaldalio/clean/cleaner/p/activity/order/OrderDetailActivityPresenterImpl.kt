/*
 * Loads one order's details through the model and shows them through the view. The presenter
 * passes itself to the model as the listener, so the OrderInfoBean, failure message and loading
 * signals come back through the overrides here and are forwarded unchanged to the
 * OrderDetailActivityView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.m.activity.order.OrderDetailActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.OrderDetailActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.OrderDetailActivityView

class OrderDetailActivityPresenterImpl(private val orderDetailActivityView: OrderDetailActivityView) : OrderDetailActivityPresenter, OrderDetailActivityPresenter.OnOrderDetailListener {

    /**
     * One model per presenter instance, built at construction.
     */
    private val mOrderDetailActivityModel: OrderDetailActivityModel = OrderDetailActivityModelImpl()

    override fun getOrderDetail(orderId: Long) {
        mOrderDetailActivityModel.getOrderDetail(this, orderId)
    }

    override fun getOrderDetailSuccess(result: OrderInfoBean?) {
        // A null bean is forwarded as null; the view decides how to show a missing order.
        orderDetailActivityView.getOrderDetailSuccess(result)
    }

    override fun getOrderDetailFailed(message: String?) {
        orderDetailActivityView.getOrderDetailFailed(message)
    }

    override fun showLoading() {
        orderDetailActivityView.showLoading()
    }

    override fun hideLoading() {
        orderDetailActivityView.hideLoading()
    }
}
