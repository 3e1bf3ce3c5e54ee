/*
 * Contract for setting a cleaning password from a prepared request body, with a listener for a
 * nullable data string, a failure message, and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface SetCleanPasswordPresenter {

    fun setCleanPassword(body: RequestBody)

    interface OnSetCleanPasswordListener {

        fun setCleanPasswordSuccess(data: String?)

        fun setCleanPasswordFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
