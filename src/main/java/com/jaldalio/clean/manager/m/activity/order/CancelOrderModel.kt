/*
 * Declares the operation that cancels an order by its numeric id and reports to a listener.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenter

interface CancelOrderModel {

    fun cancelOrder(onCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener, orderId: Long)

}
