/*
 * Contract for removing a compensation entry from an order; the caller builds the body, and
 * success returns a nullable Boolean, not a message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface DeleteOrderCompensationPresenter {

    fun deleteOrderCompensation(body: RequestBody)

    interface OnDeleteOrderCompensationListener {

        fun deleteOrderCompensationSuccess(data: Boolean?)

        fun deleteOrderCompensationFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
