/*
 * Contract for submitting an order from a RequestBody, with a listener for a nullable Boolean
 * success, a failure message, and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface SubmitOrderPresenter {

    fun submitOrder(body: RequestBody)

    interface OnSubmitOrderListener {

        fun submitOrderSuccess(data: Boolean?)

        fun submitOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
