/*
 * Contract for three order actions, start-off, abandon and accept, each sent as a RequestBody. Its
 * listener's accept success carries a nullable Boolean, while the other two successes carry a
 * message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface StartOffOrderPresenter {

    fun startOffOrder(body: RequestBody)

    fun abandonOrder(body: RequestBody)

    fun acceptOrder(body: RequestBody)

    interface OnStartOffOrderListener {

        fun acceptOrderSuccess(data: Boolean?)

        fun acceptOrderFailed(message: String?)

        fun abandonOrderSuccess(message: String?)

        fun abandonOrderFailed(message: String?)

        fun startOffOrderSuccess(message: String?)

        fun startOffOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
