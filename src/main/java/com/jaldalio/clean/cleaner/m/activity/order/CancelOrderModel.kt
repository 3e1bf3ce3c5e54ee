package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.CancelOrderPresenter
import okhttp3.RequestBody

/**
 * Model for cancelling an order.
 */
interface CancelOrderModel {

    fun cancelOrder(onCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener, body: RequestBody)

}
