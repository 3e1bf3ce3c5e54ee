/*
 * Declares the request for an order's compensation entries by orderId, answered through the
 * presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.OrderCompensationActivityPresenter

interface OrderCompensationActivityModel {
    fun getOrderCompensationList(onOrderCompensationListener: OrderCompensationActivityPresenter.OnOrderCompensationListener, orderId: Long)
}
