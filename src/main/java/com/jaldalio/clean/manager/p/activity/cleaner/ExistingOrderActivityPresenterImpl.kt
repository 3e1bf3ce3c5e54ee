/*
 * Connects an existing-order view to its model. The presenter passes all six filter and paging
 * values straight to the model, with itself as listener, and relays each loading, success and
 * failure callback to the view. The view's result methods are spelled getMangerExistingOrderList…,
 * so the names differ between the listener and the view.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.m.activity.cleaner.ExistingOrderActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.ExistingOrderActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.ExistingOrderActivityView

class ExistingOrderActivityPresenterImpl(private val existingOrderActivityView: ExistingOrderActivityView) :
    ExistingOrderActivityPresenter,
    ExistingOrderActivityPresenter.OnManagerExistingOrderListener {

    private val mExistingOrderActivityModel: ExistingOrderActivityModel = ExistingOrderActivityModelImpl()

    override fun getManagerExistingOrderList(
        managerId: String,
        lastId: Long,
        allocation: Int,
        status: Int,
        waitService: Int,
        cleanerId: String
    ) {
        // The values are forwarded in the same order as received; the model's parameter order must
        // match, since several share the Int type.
        mExistingOrderActivityModel.getManagerExistingOrderList(
            this,
            managerId,
            lastId,
            allocation,
            status,
            waitService,
            cleanerId
        )
    }

    override fun getManagerExistingOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        // Relays to the view's getMangerExistingOrderListSuccess, whose spelling differs from this
        // listener method's.
        existingOrderActivityView.getMangerExistingOrderListSuccess(result)
    }

    override fun getManagerExistingOrderListFailed(message: String?) {
        existingOrderActivityView.getMangerExistingOrderListFailed(message)
    }

    override fun showLoading() {
        existingOrderActivityView.showLoading()
    }

    override fun hideLoading() {
        existingOrderActivityView.hideLoading()
    }
}
