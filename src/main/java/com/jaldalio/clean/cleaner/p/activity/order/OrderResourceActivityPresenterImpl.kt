/*
 * Presenter between an order-resource view and its model. A view call goes to the model with this
 * object as listener, and each listener callback is passed unchanged to the view. It holds no
 * state besides the view and one model created at construction.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderResourceBean
import com.jaldalio.clean.cleaner.m.activity.order.OrderResourceActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.OrderResourceActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.OrderResourceActivityView

class OrderResourceActivityPresenterImpl(private val orderResourceActivityView: OrderResourceActivityView) : OrderResourceActivityPresenter, OrderResourceActivityPresenter.OnOrderResourceListener {

    /**
     * Created once per presenter; the model is given no view reference, only this presenter as its
     * listener.
     */
    private val mSearchActivityModel: OrderResourceActivityModel = OrderResourceActivityModelImpl()

    override fun getOrderResourceList(cleanProjectRecordId: Long?, compensationId: Long?) {
        // Both ids are passed through as they are, including null; the presenter does no checking
        // of its own.
        mSearchActivityModel.getOrderResourceList(this, cleanProjectRecordId, compensationId)
    }

    override fun getOrderResourceListSuccess(result: List<OrderResourceBean>?) {
        orderResourceActivityView.getOrderResourceListSuccess(result)
    }

    override fun getOrderResourceListFailed(message: String?) {
        orderResourceActivityView.getOrderResourceListFailed(message)
    }

    override fun showLoading() {
        orderResourceActivityView.showLoading()
    }

    override fun hideLoading() {
        orderResourceActivityView.hideLoading()
    }
}
