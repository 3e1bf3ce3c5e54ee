/*
 * Declares two ways to load a cleaner's work orders: one by status, wait-service value,
 * coordinates and last id, the other by optional order status and last order id.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter

interface WorkOrderFragmentModel {
    fun getWorkOrderList(onWorkOrderListListener: WorkOrderFragmentPresenter.OnWorkOrderListListener, cleanerId: String, status: Int, waitService: Int, lati: Double, longi: Double,lastId: Long)
    fun getWorkOrderList(onWorkOrderListListener: WorkOrderFragmentPresenter.OnWorkOrderListListener, cleanerId: String, orderStatus: Int?, lastOrderId: Long?)
}
