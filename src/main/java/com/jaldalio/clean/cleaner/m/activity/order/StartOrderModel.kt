/*
 * Declares the model call that starts an order, reporting back through a presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenter

import okhttp3.RequestBody

interface StartOrderModel {

    fun startOrder(onUpdateOrderStatusListener: StartOrderPresenter.OnStartOrderListener, body: RequestBody)
}
