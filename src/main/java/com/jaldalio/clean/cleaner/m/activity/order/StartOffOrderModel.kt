/*
 * Declares three order actions a model must perform: starting off, abandoning and accepting an
 * order. Each takes a presenter listener and a request body.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter

import okhttp3.RequestBody

interface StartOffOrderModel {

    fun startOffOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody)

    fun abandonOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody)

    fun acceptOrder(onStartOffOrderListener: StartOffOrderPresenter.OnStartOffOrderListener, body: RequestBody)
}
