/*
 * Contract for transferring an order from a RequestBody, with a listener for success and failure
 * messages and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface TransferOrderPresenter {

    fun transferOrder(body: RequestBody)

    interface OnTransferOrderListener {

        fun transferOrderSuccess(message: String?)

        fun transferOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
