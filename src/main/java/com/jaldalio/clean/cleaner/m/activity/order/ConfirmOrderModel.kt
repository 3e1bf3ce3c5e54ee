/*
 * Declares the contract for sending an order confirmation body and reporting to an
 * OnConfirmOrderListener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.ConfirmOrderPresenter
import okhttp3.RequestBody

interface ConfirmOrderModel{

    fun confirmOrder(onConfirmOrderListener: ConfirmOrderPresenter.OnConfirmOrderListener, body: RequestBody )
}
