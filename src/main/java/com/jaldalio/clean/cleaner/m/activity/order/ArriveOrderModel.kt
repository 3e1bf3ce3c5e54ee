/*
 * Declares the arrive-at-order request; its outcome reaches the presenter's listener rather than a
 * return value.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenter
import okhttp3.RequestBody

interface ArriveOrderModel {

    fun arriveOrder(onArriveOrderListener: ArriveOrderPresenter.OnArriveOrderListener, body: RequestBody)

}
