/*
 * Sends a prepared order-confirm body to the model and hands the model's replies to the view.
 * Acting as its own model listener, the presenter receives the Boolean result, failure message and
 * loading toggles, and forwards each one untouched to the ConfirmOrderView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.ConfirmOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.ConfirmOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.ConfirmOrderView

import okhttp3.RequestBody

class ConfirmOrderPresenterImpl(private val confirmOrderView: ConfirmOrderView) : ConfirmOrderPresenter, ConfirmOrderPresenter.OnConfirmOrderListener {

    private val mConfirmOrderModel: ConfirmOrderModel = ConfirmOrderModelImpl()

    override fun confirmOrder(body: RequestBody) {
        mConfirmOrderModel.confirmOrder(this, body)
    }

    /**
     * A null result is passed through as null; the view must handle it.
     */
    override fun confirmOrderSuccess(data: Boolean?) {
        confirmOrderView.confirmOrderSuccess(data)
    }

    override fun confirmOrderFailed(message: String?) {
        confirmOrderView.confirmOrderFailed(message)
    }

    override fun showLoading() {
        confirmOrderView.showLoading()
    }

    override fun hideLoading() {
        confirmOrderView.hideLoading()
    }
}
