/*
 * Declares submitFeedback with a prebuilt RequestBody, and the listener for its success, failure
 * and loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import okhttp3.RequestBody

interface FeedbackActivityPresenter {

    fun submitFeedback(body: RequestBody)

    interface OnFeedbackListener {
        fun submitFeedbackSuccess(message: String?)

        fun submitFeedbackFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
