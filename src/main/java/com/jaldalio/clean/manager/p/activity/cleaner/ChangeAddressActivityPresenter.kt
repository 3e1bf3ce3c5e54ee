/*
 * Declares the change-address request, which sends a prepared request body for a manager id, with
 * callbacks for loading and the outcome message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import okhttp3.RequestBody

interface ChangeAddressActivityPresenter {
    fun changeAddress(managerId: String, body: RequestBody)

    interface OnChangeAddressListener {
        fun showLoading()
        fun hideLoading()
        fun changeAddressSuccess(message: String?)
        fun changeAddressFailed(message: String?)
    }
}
