package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.CancelOrderPresenter
import okhttp3.RequestBody

/**
 * Model for cancelling an order.
 * Contract for cancelling an order; the result comes back through the presenter's listener, not a
 * return value.
 */
interface CancelOrderModel {

    fun cancelOrder(onCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener, body: RequestBody)

}
