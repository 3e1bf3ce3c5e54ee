/*
 * Declares cancelling an order, with a listener that receives a success or failure message and
 * loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface CancelOrderPresenter {

    fun cancelOrder(body: RequestBody)

    interface OnCancelOrderListener {

        fun cancelOrderSuccess(message: String?)

        fun cancelOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
