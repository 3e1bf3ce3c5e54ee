/*
 * Callback contract for two operations keyed only by the order id: fetching transfer order detail
 * as a wrapped TransferOrderDetailBean, and cancelling the transfer order with message results;
 * each has its own success and failure callbacks.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.TransferOrderDetailBean

interface SeekHelpOrderActivityView{
    fun showLoading()
    fun hideLoading()
    fun getOrderId(): Long
    fun getTransferOrderDetailSuccess(result: BaseModel<TransferOrderDetailBean>)
    fun getTransferOrderDetailFailed(message:String?)
    fun cancelTransferOrderSuccess(message:String?)
    fun cancelTransferOrderFailed(message:String?)
}
