/*
 * Declares the request for the cleaners available to an order, with results reported through a
 * presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.AllocationCleanerActivityPresenter

interface AllocationCleanerActivityModel {
    fun getCleanerList(onAllocationCleanerListListener: AllocationCleanerActivityPresenter.OnCleanerListListener, managerId: String, orderNo: String)
}
