/*
 * Contract for confirming an order's cleaning by numeric id, with callbacks returning a message
 * and toggling loading.
 */
package com.jaldalio.clean.cleaner.p.activity.order

interface CleanConfirmOrderPresenter {

    fun cleanConfirm(orderId: Long)

    interface OnCleanConfirmListener {

        fun cleanConfirmSuccess(message: String?)

        fun cleanConfirmFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
