/*
 * Contract for submitting feedback as a request body and reporting the outcome to a feedback
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.FeedbackActivityPresenter
import okhttp3.RequestBody

interface FeedbackActivityModel {
    fun submitFeedback(onFeedbackListener: FeedbackActivityPresenter.OnFeedbackListener, body: RequestBody)
}
