/*
 * Declares adding a compensation to an order, and a listener for its nullable Boolean result,
 * error message and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface AddOrderCompensationActivityPresenter {

    fun addOrderCompensation(body: RequestBody)

    interface OnAddOrderCompensationListener {

        fun addOrderCompensationSuccess(data: Boolean?)

        fun addOrderCompensationFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
