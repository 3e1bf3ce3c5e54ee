/*
 * Screen contract for a transfer-order screen: one order id feeds two requests, fetching the
 * detail as a BaseModel-wrapped TransferOrderDetailBean and cancelling the transfer, each with its
 * own success and failure callback, sharing one loading toggle.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.TransferOrderDetailBean

interface SeekHelpOrderActivityView {

    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun getTransferOrderDetailSuccess(result: BaseModel<TransferOrderDetailBean>)
    fun getTransferOrderDetailFailed(message: String)
    fun cancelTransferOrderSuccess(message: String)
    fun cancelTransferOrderFailed(message: String)

}
