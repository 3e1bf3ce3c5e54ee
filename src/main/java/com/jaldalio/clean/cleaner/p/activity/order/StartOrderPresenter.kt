/*
 * Contract for starting an order from a RequestBody, with a listener for a nullable Boolean
 * success, a failure message, and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface StartOrderPresenter {

    fun startOrder(body: RequestBody)

    interface OnStartOrderListener {

        fun startOrderSuccess(data: Boolean?)

        fun startOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
