/*
 * Declares the check room request for an order, and a listener for its nullable Boolean result,
 * error message and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface CheckRoomOrderPresenter {

    fun checkRoomOrder(body: RequestBody)

    interface OnCheckRoomOrderListener {

        fun checkRoomOrderSuccess(data: Boolean?)

        fun checkRoomOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
