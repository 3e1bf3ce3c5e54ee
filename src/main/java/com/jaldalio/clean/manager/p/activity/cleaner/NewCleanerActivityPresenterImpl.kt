/*
 * Connects a new-cleaner view to its model. The request goes to the model with the presenter as
 * listener, and each callback is relayed to the view. The listener's failure method is named
 * newCleanerListFailed, while the view's matching method is newCleanerFailed.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.manager.m.activity.cleaner.NewCleanerActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.NewCleanerActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.NewCleanerActivityView

import okhttp3.RequestBody

class NewCleanerActivityPresenterImpl(private val newCleanerActivityView: NewCleanerActivityView) :
    NewCleanerActivityPresenter,
    NewCleanerActivityPresenter.OnNewCleanerListener {

    private val mNewCleanerActivityModel: NewCleanerActivityModel = NewCleanerActivityModelImpl()

    override fun newCleaner(managerId:String,body: RequestBody) {
        // The request body is forwarded untouched to the model.
        mNewCleanerActivityModel.newCleaner(this,managerId,body)
    }

    override fun newCleanerSuccess(message: String?) {
        newCleanerActivityView.newCleanerSuccess(message)
    }

    override fun newCleanerListFailed(message: String?) {
        newCleanerActivityView.newCleanerFailed(message)
    }

    override fun showLoading() {
        newCleanerActivityView.showLoading()
    }

    override fun hideLoading() {
        newCleanerActivityView.hideLoading()
    }

}
