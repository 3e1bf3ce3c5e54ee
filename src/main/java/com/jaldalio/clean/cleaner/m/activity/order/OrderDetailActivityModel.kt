/*
 * Declares the order detail request by orderId, with results delivered to the given listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.OrderDetailActivityPresenter

interface OrderDetailActivityModel {
    fun getOrderDetail(onOrderDetailListener: OrderDetailActivityPresenter.OnOrderDetailListener, orderId: Long)
}
