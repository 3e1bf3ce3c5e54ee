/*
 * Declares reporting arrival for an order, with a listener that receives a success or failure
 * message and loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface ArriveOrderPresenter {

    fun arriveOrder(body: RequestBody)

    interface OnArriveOrderListener {

        fun arriveOrderSuccess(message: String?)

        fun arriveOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
