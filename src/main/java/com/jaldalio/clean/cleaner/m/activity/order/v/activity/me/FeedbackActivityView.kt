/*
 * Screen contract for submitting feedback: supplies the request body, toggles loading, and
 * receives a success or failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import okhttp3.RequestBody

interface FeedbackActivityView {

    fun getSubmitBody(): RequestBody
    fun showLoading()
    fun hideLoading()
    fun submitFeedbackSuccess(message: String)
    fun submitFeedbackFailed(message: String)

}
