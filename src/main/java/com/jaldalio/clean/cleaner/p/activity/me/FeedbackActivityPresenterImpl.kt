/*
 * Passes feedback submissions from FeedbackActivityView to its model, and passes the model's
 * callbacks back to the view. Because the presenter hands itself to the model as the
 * OnFeedbackListener, the view stays reachable for as long as the model keeps that listener.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.FeedbackActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.FeedbackActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.FeedbackActivityView
import okhttp3.RequestBody

class FeedbackActivityPresenterImpl : FeedbackActivityPresenter,
        FeedbackActivityPresenter.OnFeedbackListener {

    private val feedbackActivityView: FeedbackActivityView
    private val mFeedbackActivityModel: FeedbackActivityModel = FeedbackActivityModelImpl()

    constructor(feedbackActivityView: FeedbackActivityView) {
        this.feedbackActivityView = feedbackActivityView
    }

    override fun submitFeedback(body: RequestBody) {
        // The caller builds the body; nothing here reads or changes it.
        mFeedbackActivityModel.submitFeedback(this, body)
    }

    override fun submitFeedbackSuccess(message: String?) {
        feedbackActivityView.submitFeedbackSuccess(message)
    }

    override fun submitFeedbackFailed(message: String?) {
        feedbackActivityView.submitFeedbackFailed(message)
    }

    override fun showLoading() {
        feedbackActivityView.showLoading()
    }

    override fun hideLoading() {
        feedbackActivityView.hideLoading()
    }
}
