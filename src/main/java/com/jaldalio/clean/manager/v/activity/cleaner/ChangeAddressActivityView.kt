package com.jaldalio.clean.manager.v.activity.cleaner

import okhttp3.RequestBody

/**
 * body is the request payload sent with the address change.
 */
interface ChangeAddressActivityView {
    val body: RequestBody
    val managerId: String

    fun changeAddressSuccess(message: String?)

    fun changeAddressFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
