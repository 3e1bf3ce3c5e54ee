/*
 * Carries a cleaner-allocation request from the fragment's view to
 * ManagerAllocationCleanerModelImpl and carries the outcome back. allocationCleaner passes the
 * manager id and request body to the model, with this presenter as the listener. The success,
 * failure and loading callbacks each forward to the same-named view method unchanged.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.manager.m.fragment.ManagerAllocationCleanerModel
import com.jaldalio.clean.manager.m.fragment.ManagerAllocationCleanerModelImpl
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import okhttp3.RequestBody

class ManagerAllocationCleanerPresenterImpl(managerAllocationCleanerView: ManagerAllocationCleanerView) :
    ManagerAllocationCleanerPresenter,
    ManagerAllocationCleanerPresenter.OnManagerAllocationCleanerListener {

    private val managerAllocationCleanerView: ManagerAllocationCleanerView = managerAllocationCleanerView
    private val mManagerAllocationCleanerModel: ManagerAllocationCleanerModel = ManagerAllocationCleanerModelImpl()

    /**
     * 管家分配保洁师
     */
    override fun allocationCleaner(managerId: String, body: RequestBody) {
        // The body is not built or checked here, so the caller must supply a complete RequestBody.
        mManagerAllocationCleanerModel.allocationCleaner(this, managerId, body)
    }

    /**
     * 管家分配保洁师成功
     */
    override fun allocationCleanerSuccess(info: String?) {
        // info may be null; it reaches the view as is.
        managerAllocationCleanerView.allocationCleanerSuccess(info)
    }

    /**
     * 管家分配保洁师失败
     */
    override fun allocationCleanerFailed(info: String?) {
        managerAllocationCleanerView.allocationCleanerFailed(info)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        managerAllocationCleanerView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        managerAllocationCleanerView.hideLoading()
    }
}
