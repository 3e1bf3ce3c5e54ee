/*
 * Relays the cleaner list flow for the allocation screen. getCleanerList forwards the manager id
 * and order number to the model, passing this presenter as the listener, and the model's success,
 * failure and loading callbacks are each forwarded to the view unchanged. Here orderNo is a
 * String, unlike the Long order ids in the other order presenters, and it is neither parsed nor
 * checked.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.manager.m.activity.order.AllocationCleanerActivityModel
import com.jaldalio.clean.manager.m.activity.order.AllocationCleanerActivityModelImpl
import com.jaldalio.clean.manager.v.activity.order.AllocationCleanerActivityView

class AllocationCleanerActivityPresenterImpl(private val cleanerActivityView: AllocationCleanerActivityView) :
        AllocationCleanerActivityPresenter,
        AllocationCleanerActivityPresenter.OnCleanerListListener {

    private val mAllocationCleanerActivityModel: AllocationCleanerActivityModel =
            AllocationCleanerActivityModelImpl()

    override fun getCleanerList(managerId: String, orderNo: String) {
        mAllocationCleanerActivityModel.getCleanerList(this, managerId, orderNo)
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
