/*
 * Contract for confirming an order from a prepared body; success reports a nullable Boolean,
 * failure a nullable message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface ConfirmOrderPresenter {

    fun confirmOrder(body: RequestBody)

    interface OnConfirmOrderListener {

        fun confirmOrderSuccess(data: Boolean?)

        fun confirmOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
