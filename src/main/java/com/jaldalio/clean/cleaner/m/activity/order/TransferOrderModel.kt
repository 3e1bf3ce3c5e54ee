/*
 * Declares deleteOrder, which takes a transfer-order presenter listener and a request body for the
 * call.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter

import okhttp3.RequestBody

interface TransferOrderModel {

    fun deleteOrder(onTransferOrderListener: TransferOrderPresenter.OnTransferOrderListener, body: RequestBody)
}
