package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.OrderResourceActivityPresenter.OnOrderResourceListener

/**
 * Loads the images and other resources for an order; either id may be null.
 */
interface OrderResourceActivityModel {
    fun getOrderResourceList(onOrderResourceListener: OnOrderResourceListener, cleanProjectRecordId: Long?, compensationId: Long?)
}
