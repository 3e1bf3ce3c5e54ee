/*
 * Declares one request that adds a compensation to an order; its outcome comes back through the
 * presenter's listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCompensationActivityPresenter
import okhttp3.RequestBody

interface AddOrderCompensationActivityModel {

    fun addOrderCompensation(onAddOrderCompensationListener: AddOrderCompensationActivityPresenter.OnAddOrderCompensationListener, body: RequestBody)

}
