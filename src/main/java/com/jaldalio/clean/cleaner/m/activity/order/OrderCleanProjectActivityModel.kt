/*
 * Declares the request for an order's clean projects by orderId, answered through the presenter
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.OrderCleanProjectActivityPresenter

interface OrderCleanProjectActivityModel {
    fun getOrderCleanProjectList(onOrderCleanProjectListener: OrderCleanProjectActivityPresenter.OnOrderCleanProjectListener, orderId: Long)
}
