/*
 * Declares two order actions, abandoning and accepting, that share one listener; abandon reports a
 * message while accept reports a nullable Boolean.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface AbandonAndAcceptPresenter {

    fun abandonOrder(body: RequestBody)

    fun acceptOrder(body: RequestBody)

    interface OnAbandonAndAcceptListener {

        fun abandonOrderSuccess(message: String?)

        fun abandonOrderFailed(message: String?)

        fun acceptOrderSuccess(data: Boolean?)

        fun acceptOrderFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
