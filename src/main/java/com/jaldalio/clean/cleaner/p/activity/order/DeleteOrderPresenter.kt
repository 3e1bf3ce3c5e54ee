/*
 * Contract for deleting a whole order from a prepared body; here success carries a message string,
 * not a Boolean.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface DeleteOrderPresenter {

    fun deleteOrder(body: RequestBody)

    interface OnDeleteOrderListener {

        fun deleteOrderSuccess(message: String?)

        fun deleteOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
