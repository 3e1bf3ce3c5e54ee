/*
 * Forwards a clean-complete request body to its model and forwards the model's replies to the
 * view. Because the presenter passes itself as the listener, the model's success message, failure
 * message and loading toggles arrive here and go straight to the CleanCompleteActivityView without
 * change.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.CleanCompleteActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.CleanCompleteActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.CleanCompleteActivityView

import okhttp3.RequestBody

class CleanCompleteActivityPresenterImpl(private val cleanCompleteActivityView: CleanCompleteActivityView) : CleanCompleteActivityPresenter, CleanCompleteActivityPresenter.OnCleanCompleteListener {

    /**
     * Built once per presenter instance and kept for its whole life.
     */
    private val mCleanCompleteActivityModel: CleanCompleteActivityModel = CleanCompleteActivityModelImpl()

    override fun cleanComplete(body: RequestBody) {
        // Hands this presenter to the model as its listener; the listener methods below then pass
        // each report on to the view.
        mCleanCompleteActivityModel.cleanComplete(this, body)
    }

    override fun cleanCompleteSuccess(message: String?) {
        cleanCompleteActivityView.cleanCompleteSuccess(message)
    }

    override fun cleanCompleteFailed(message: String?) {
        cleanCompleteActivityView.cleanCompleteFailed(message)
    }

    override fun showLoading() {
        cleanCompleteActivityView.showLoading()
    }

    override fun hideLoading() {
       cleanCompleteActivityView.hideLoading()
    }
}
