/*
 * Declares adding a clean project to an order, and a listener for its nullable Boolean result,
 * error message and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface AddOrderCleanProjectActivityPresenter {

    fun addOrderCleanProject(body: RequestBody)

    interface OnAddOrderCleanProjectListener {

        fun addOrderCleanProjectSuccess(data: Boolean?)

        fun addOrderCleanProjectFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
