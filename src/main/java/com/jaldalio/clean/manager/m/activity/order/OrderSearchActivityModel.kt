/*
 * Declares the keyword search over a manager's orders, with results reported through a presenter
 * listener.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.OrderSearchActivityPresenter

interface OrderSearchActivityModel {

    fun getSearchManagerOrderList(onSearchManagerOrderListener: OrderSearchActivityPresenter.OnSearchManagerOrderListener, managerId: String, keyword: String)

}
