/*
 * Contract for removing a clean project from an order; the caller builds the body, and success
 * returns a nullable Boolean, not a message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface DeleteOrderCleanProjectPresenter {

    fun deleteOrderCleanProject(body: RequestBody)

    interface OnDeleteOrderCleanProjectListener {

        fun deleteOrderCleanProjectSuccess(data: Boolean?)

        fun deleteOrderCleanProjectFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
