/*
 * Contract for a help-request order detail screen with two actions keyed by order id, fetching
 * transfer details and cancelling the transfer, each with its own success and failure callback on
 * the nested listener.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.TransferOrderDetailBean

interface SeekHelpOrderDetailActivityPresenter {

    fun getTransferOrderDetail(orderId: Long)

    fun cancelTransferOrder(orderId: Long)

    interface OnSeekHelpOrderListener {

        fun getTransferOrderDetailSuccess(result: BaseModel<TransferOrderDetailBean>)

        fun getTransferOrderDetailFailed(message: String?)

        fun cancelTransferOrderSuccess(message: String?)

        fun cancelTransferOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }
}
