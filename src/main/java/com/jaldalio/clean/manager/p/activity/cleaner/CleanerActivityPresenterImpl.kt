/*
 * Connects a cleaner list view to its model. Each request goes to the model with the presenter
 * itself as listener, and the loading, success and failure callbacks that come back are relayed
 * unchanged to the view. Only the view and a model created with the presenter are held.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.manager.m.activity.cleaner.CleanerActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.CleanerActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.CleanerActivityView

class CleanerActivityPresenterImpl(private val cleanerActivityView: CleanerActivityView) :
    CleanerActivityPresenter,
    CleanerActivityPresenter.OnCleanerListListener {

    private val mCleanerActivityModel: CleanerActivityModel = CleanerActivityModelImpl()

    override fun getCleanerList(managerId: String) {
        // Results return through the listener methods below, not as a return value.
        mCleanerActivityModel.getCleanerList(this, managerId)
    }

    override fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>) {
        cleanerActivityView.getCleanerListSuccess(result)
    }

    override fun getCleanerListFailed(message: String?) {
        cleanerActivityView.getCleanerListFailed(message)
    }

    override fun showLoading() {
        cleanerActivityView.showLoading()
    }

    override fun hideLoading() {
        cleanerActivityView.hideLoading()
    }
}
