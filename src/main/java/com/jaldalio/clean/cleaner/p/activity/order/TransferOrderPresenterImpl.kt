/*
 * Transfer presenter that relays model callbacks to the view unchanged, registering itself as the
 * listener when it sends a request.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.TransferOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.TransferOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.TransferOrderView
import okhttp3.RequestBody

class TransferOrderPresenterImpl(private val transferOrderView: TransferOrderView) : TransferOrderPresenter, TransferOrderPresenter.OnTransferOrderListener {

    private val mTransferOrderModel: TransferOrderModel = TransferOrderModelImpl()

    /**
     * The request goes to the model's deleteOrder method, with this presenter passed as the
     * listener for the transfer callbacks below.
     */
    override fun transferOrder(body: RequestBody) {
        mTransferOrderModel.deleteOrder(this, body)
    }

    override fun transferOrderSuccess(message: String?) {
        transferOrderView.transferOrderSuccess(message)
    }

    override fun transferOrderFailed(message: String?) {
        transferOrderView.transferOrderFailed(message)
    }

    override fun showLoading() {
        transferOrderView.showLoading()
    }

    override fun hideLoading() {
        transferOrderView.hideLoading()
    }
}
