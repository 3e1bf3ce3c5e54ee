/*
 * Links the bill detail screen to its model. The request goes to a model that the presenter builds
 * itself, with the presenter passed as the listener. The listener callbacks then reach the view
 * under slightly different names.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillDetailBean
import com.jaldalio.clean.cleaner.m.activity.wallet.WalletBillDetailModel
import com.jaldalio.clean.cleaner.m.activity.wallet.WalletBillDetailModelImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WalletBillDetailView

class WalletBillDetailPresenterImpl(private val walletBillDetailView : WalletBillDetailView ):
    WalletBillDetailPresenter,
    WalletBillDetailPresenter.OnWalletBillDetailListener {

    //指向Model层接口
    private val mWalletBillDetailModel : WalletBillDetailModel
    //通过构造器随参数初始化
    init {
        // The model is always WalletBillDetailModelImpl and is created once per presenter.
        mWalletBillDetailModel = WalletBillDetailModelImpl()
    }

    override fun getWalletBillList(billId: Int) {
        // Although the method is named getWalletBillList, it calls the model's getWalletBillDetail
        // for the single billId.
        mWalletBillDetailModel.getWalletBillDetail(this,billId)
    }

    override fun getWalletBillDetailSuccess(result: BaseModel<BillDetailBean>) {
        // This maps getWalletBillDetailSuccess onto the view's getBillDetailSuccess, and the
        // failure callback below is renamed the same way.
        walletBillDetailView.getBillDetailSuccess(result)
    }

    override fun getWalletBillDetailFailed(message: String?) {
        walletBillDetailView.getBillDetailFailed(message)
    }

    override fun showLoading() {
        walletBillDetailView.showLoading()
    }

    override fun hideLoading() {
        walletBillDetailView.hideLoading()
    }
}
