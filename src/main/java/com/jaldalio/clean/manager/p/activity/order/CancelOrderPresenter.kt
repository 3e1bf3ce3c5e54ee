/*
 * Declares the contract for cancelling an order by its numeric id; both outcomes report only a
 * nullable message.
 */
package com.jaldalio.clean.manager.p.activity.order

interface CancelOrderPresenter {

    interface OnCancelOrderListener {

        fun cancelOrderSuccess(message: String?)

        fun cancelOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun cancelOrder(orderId: Long)
}
