/*
 * Sends a clean-confirm request for one order id to the model and passes the outcome to the view.
 * The presenter doubles as the model's listener, so the model's message, failure text and loading
 * changes reach the CleanConfirmOrderView through the overrides below, each forwarded unchanged.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.CleanConfirmOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.CleanConfirmOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.CleanConfirmOrderView

class CleanConfirmOrderPresenterImpl(private val cleanConfirmOrderView: CleanConfirmOrderView) : CleanConfirmOrderPresenter, CleanConfirmOrderPresenter.OnCleanConfirmListener {

    private val mCleanConfirmOrderModel: CleanConfirmOrderModel = CleanConfirmOrderModelImpl()

    override fun cleanConfirm(orderId: Long) {
        // Unlike the body-based presenters, only the id is passed here, so the model builds the
        // request itself.
        mCleanConfirmOrderModel.cleanConfirm(this, orderId)
    }

    override fun cleanConfirmSuccess(message: String?) {
        cleanConfirmOrderView.cleanConfirmSuccess(message)
    }

    override fun cleanConfirmFailed(message: String?) {
        cleanConfirmOrderView.cleanConfirmFailed(message)
    }

    override fun showLoading() {
        cleanConfirmOrderView.showLoading()
    }

    override fun hideLoading() {
        cleanConfirmOrderView.hideLoading()
    }
}
