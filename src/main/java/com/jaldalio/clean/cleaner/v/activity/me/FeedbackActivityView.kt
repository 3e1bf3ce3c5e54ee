/*
 * Callback contract for submitting feedback: loading toggles, the submit body, and nullable
 * success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

interface FeedbackActivityView{
    fun showLoading()
    fun hideLoading()
    fun getSubmitBody():RequestBody
    fun submitFeedbackSuccess(message:String?)
    fun submitFeedbackFailed(message:String?)
}
