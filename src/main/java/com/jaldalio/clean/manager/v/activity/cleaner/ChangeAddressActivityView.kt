/*
 * Supplies a request body and manager id for an address change; both outcomes arrive as nullable
 * messages.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import okhttp3.RequestBody

interface ChangeAddressActivityView {
    fun getBody(): RequestBody
    fun getManagerId(): String

    fun changeAddressSuccess(message: String?)

    fun changeAddressFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
