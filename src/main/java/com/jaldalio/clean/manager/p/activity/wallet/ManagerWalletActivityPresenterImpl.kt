/*
 * Relays wallet-information requests from the manager wallet screen to
 * ManagerWalletActivityModelImpl and relays the model's answers back. getWalletInfo hands the
 * model this presenter as the listener together with the manager id. Each callback passes its
 * argument through to the view unchanged.
 */
package com.jaldalio.clean.manager.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.manager.m.activity.wallet.ManagerWalletActivityModel
import com.jaldalio.clean.manager.m.activity.wallet.ManagerWalletActivityModelImpl
import com.jaldalio.clean.manager.v.activity.wallet.ManagerWalletActivityView

class ManagerWalletActivityPresenterImpl(managerWalletActivityView: ManagerWalletActivityView) :
    ManagerWalletActivityPresenter,
    ManagerWalletActivityPresenter.OnWalletInfoListener {

    private val managerWalletActivityView: ManagerWalletActivityView = managerWalletActivityView
    private val mManagerWalletActivityModel: ManagerWalletActivityModel = ManagerWalletActivityModelImpl()

    /**
     * 获取钱包信息
     */
    override fun getWalletInfo(managerId: String) {
        // The call returns nothing, so results reach the caller only through the listener methods
        // below.
        mManagerWalletActivityModel.getWalletInfo(this, managerId)
    }

    /**
     * 获取钱包信息请求成功回调
     */
    override fun getWalletInfoSuccess(result: BaseModel<Float>) {
        // The Float payload inside result is not read here; the view unpacks it.
        managerWalletActivityView.getWalletInfoSuccess(result)
    }

    /**
     * 获取钱包信息请求失败回调
     */
    override fun getWalletInfoFailed(errorMsg: String?) {
        managerWalletActivityView.getWalletInfoFailed(errorMsg)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        managerWalletActivityView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        managerWalletActivityView.hideLoading()
    }
}
