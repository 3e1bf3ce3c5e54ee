/*
 * Declares one request that adds a cleaning project to an order; its outcome comes back through
 * the presenter's listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCleanProjectActivityPresenter
import okhttp3.RequestBody

interface AddOrderCleanProjectActivityModel {

    fun addOrderCleanProject(onAddOrderCleanProjectListener: AddOrderCleanProjectActivityPresenter.OnAddOrderCleanProjectListener, body: RequestBody)

}
