/*
 * Declares how a refund request body is submitted, with every outcome reported through the given
 * listener.
 */
package com.jaldalio.clean.manager.m.activity.refund

import com.jaldalio.clean.manager.p.activity.refund.RefundActivityPresenter

import okhttp3.RequestBody

interface RefundActivityModel {
    fun refund(onRefundListener: RefundActivityPresenter.OnRefundListener, body: RequestBody)
}
