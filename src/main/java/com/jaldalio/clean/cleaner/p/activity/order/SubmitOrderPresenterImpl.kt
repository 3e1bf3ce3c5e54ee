/*
 * Submit presenter that sends the body to its own model with itself as listener, then relays each
 * callback to the view without change.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.SubmitOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.SubmitOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.SubmitOrderView
import okhttp3.RequestBody

class SubmitOrderPresenterImpl(private val submitOrderView: SubmitOrderView) : SubmitOrderPresenter, SubmitOrderPresenter.OnSubmitOrderListener {

    private val mSubmitOrderModel: SubmitOrderModel = SubmitOrderModelImpl()

    override fun submitOrder(body: RequestBody) {
        mSubmitOrderModel.submitOrder(this, body)
    }

    /**
     * Success carries a nullable Boolean that is forwarded as it is; deciding what null or false
     * means is left to the view.
     */
    override fun submitOrderSuccess(data: Boolean?) {
        submitOrderView.submitOrderSuccess(data)
    }

    override fun submitOrderFailed(message: String?) {
        submitOrderView.submitOrderFailed(message)
    }

    override fun showLoading() {
        submitOrderView.showLoading()
    }

    override fun hideLoading() {
        submitOrderView.hideLoading()
    }
}
