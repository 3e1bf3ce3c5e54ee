/*
 * Declares the request for one order's details, given the order id and the manager id, with
 * results reported through a listener.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.ManagerOrderDetailActivityPresenter

interface ManagerOrderDetailActivityModel {

    fun getOrderDetail(onManagerOrderDetailListener: ManagerOrderDetailActivityPresenter.OnManagerOrderDetailListener, orderId: Long, managerId: String)

}
