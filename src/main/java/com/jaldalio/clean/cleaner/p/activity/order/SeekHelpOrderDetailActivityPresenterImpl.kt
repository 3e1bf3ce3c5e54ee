/*
 * Presenter for the help-request order detail screen, joining a SeekHelpOrderActivityView and one
 * model instance. Both requests pass this object as listener, so the model reports back through
 * the callbacks below, and each of them is relayed unchanged to the view. Only one
 * showLoading/hideLoading pair serves both requests, so from those calls alone the view cannot
 * tell which request is loading.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.TransferOrderDetailBean
import com.jaldalio.clean.cleaner.m.activity.order.SeekHelpOrderDetailActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.SeekHelpOrderDetailActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.SeekHelpOrderActivityView

class SeekHelpOrderDetailActivityPresenterImpl(private val seekHelpOrderDetailActivityView: SeekHelpOrderActivityView) : SeekHelpOrderDetailActivityPresenter, SeekHelpOrderDetailActivityPresenter.OnSeekHelpOrderListener {

    private val mSeekHelpOrderDetailActivityModel: SeekHelpOrderDetailActivityModel = SeekHelpOrderDetailActivityModelImpl()

    override fun getTransferOrderDetail(orderId: Long) {
        mSeekHelpOrderDetailActivityModel.getTransferOrderDetail(this, orderId)
    }

    /**
     * Takes the same order id as the detail fetch; nothing here checks that the details were
     * loaded first.
     */
    override fun cancelTransferOrder(orderId: Long) {
        mSeekHelpOrderDetailActivityModel.cancelTransferOrder(this, orderId)
    }

    override fun getTransferOrderDetailSuccess(result: BaseModel<TransferOrderDetailBean>) {
        seekHelpOrderDetailActivityView.getTransferOrderDetailSuccess(result)
    }

    override fun getTransferOrderDetailFailed(message: String?) {
        seekHelpOrderDetailActivityView.getTransferOrderDetailFailed(message)
    }

    /**
     * Cancel success carries only a message string, unlike detail success, which carries the
     * wrapped bean.
     */
    override fun cancelTransferOrderSuccess(message: String?) {
        seekHelpOrderDetailActivityView.cancelTransferOrderSuccess(message)
    }

    override fun cancelTransferOrderFailed(message: String?) {
        seekHelpOrderDetailActivityView.cancelTransferOrderFailed(message)
    }

    override fun showLoading() {
        seekHelpOrderDetailActivityView.showLoading()
    }

    override fun hideLoading() {
        seekHelpOrderDetailActivityView.hideLoading()
    }
}
