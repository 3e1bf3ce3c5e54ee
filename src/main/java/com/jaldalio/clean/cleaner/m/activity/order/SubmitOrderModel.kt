/*
 * Declares the model call that submits an order and reports back to a presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SubmitOrderPresenter

import okhttp3.RequestBody

interface SubmitOrderModel {

    fun submitOrder(onSubmitOrderListener: SubmitOrderPresenter.OnSubmitOrderListener, body: RequestBody)

}
