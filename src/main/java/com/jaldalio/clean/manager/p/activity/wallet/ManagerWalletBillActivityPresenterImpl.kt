/*
 * Serves the manager wallet bill screen with two requests, loading the bill list and deleting a
 * bill. Both go to one ManagerWalletBillActivityModelImpl, with this presenter as the listener.
 * The model's answers come back through six callbacks that each forward to the same-named view
 * method, so the view gets list results, delete results and loading toggles from this one
 * presenter. Nothing is cached or transformed in between.
 */
package com.jaldalio.clean.manager.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean
import com.jaldalio.clean.manager.m.activity.wallet.ManagerWalletBillActivityModel
import com.jaldalio.clean.manager.m.activity.wallet.ManagerWalletBillActivityModelImpl
import com.jaldalio.clean.manager.v.activity.wallet.ManagerWalletBillActivityView

class ManagerWalletBillActivityPresenterImpl(managerWalletBillActivityView: ManagerWalletBillActivityView) :
    ManagerWalletBillActivityPresenter,
    ManagerWalletBillActivityPresenter.OnManagerWalletBillListener {

    private val managerWalletBillActivityView: ManagerWalletBillActivityView = managerWalletBillActivityView
    private val mWalletBillActivityModel: ManagerWalletBillActivityModel = ManagerWalletBillActivityModelImpl()

    /**
     * 获取管家账单列表
     */
    override fun getManagerWalletBillList(cleanerId: String, lastId: Int) {
        // The parameter is named cleanerId here but fills the managerId slot of the interface; it
        // goes to the model unchanged together with lastId.
        mWalletBillActivityModel.getManagerWalletBillList(this, cleanerId, lastId)
    }

    /**
     * 删除管家账单
     */
    override fun deleteManagerBill(billId: Int, managerId: String) {
        // The argument order changes on the way to the model: the listener goes first, then
        // billId, then managerId.
        mWalletBillActivityModel.deleteManagerBill(this, billId, managerId)
    }

    /**
     * 获取管家账单列表成功回调
     */
    override fun getManagerBillListSuccess(result: BaseModel<List<BillBean>>) {
        managerWalletBillActivityView.getManagerBillListSuccess(result)
    }

    /**
     * 获取管家账单列表失败回调
     */
    override fun getManagerBillListFailed(info: String?) {
        managerWalletBillActivityView.getManagerBillListFailed(info)
    }

    /**
     * 删除管家账单成功回调
     */
    override fun deleteManagerBillSuccess(info: String?) {
        managerWalletBillActivityView.deleteManagerBillSuccess(info)
    }

    /**
     * 删除管家账单失败回调
     */
    override fun deleteManagerBillFailed(info: String?) {
        managerWalletBillActivityView.deleteManagerBillFailed(info)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        managerWalletBillActivityView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        managerWalletBillActivityView.hideLoading()
    }
}
