/*
 * Links the wallet bill screen to its model. The list and delete calls pass their arguments, plus
 * the presenter as listener, straight to the model. The six listener callbacks each forward to the
 * same-named method on the view. Both calls use the same presenter as listener, so the view has to
 * tell the two operations apart by which callback it receives.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean
import com.jaldalio.clean.cleaner.m.activity.wallet.WalletBillActivityModel
import com.jaldalio.clean.cleaner.m.activity.wallet.WalletBillActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WalletBillActivityView

class WalletBillActivityPresenterImpl(private val walletBillActivityView : WalletBillActivityView ):
    WalletBillActivityPresenter,
    WalletBillActivityPresenter.OnWalletBillListener {

    //指向Model层接口
    private val mWalletBillActivityModel : WalletBillActivityModel
    //通过构造器随参数初始化
    init {
        // Built once in the constructor as the concrete WalletBillActivityModelImpl, and never
        // replaced.
        mWalletBillActivityModel = WalletBillActivityModelImpl()
    }

    override fun getWalletBillList(cleanerId: String, lastId: Int) {
        // cleanerId and lastId are passed through unchanged, with no checks, so any paging or
        // validation rules belong to the model.
        mWalletBillActivityModel.getWalletBillList(this,cleanerId,lastId)
    }

    override fun deleteBill(billId: Int, cleanerId: String) {
        // The argument order changes here: the model receives the listener first, then billId,
        // then cleanerId.
        mWalletBillActivityModel.deleteBill(this,billId,cleanerId)
    }

    override fun getBillListSuccess(result: BaseModel<List<BillBean>>) {
        // The result wrapper is passed on as is; the view reads the bill list from it.
        walletBillActivityView.getBillListSuccess(result)
    }

    override fun getBillListFailed(message: String?) {
        walletBillActivityView.getBillListFailed(message)
    }

    override fun deleteBillSuccess(message: String?) {
        walletBillActivityView.deleteBillSuccess(message)
    }

    override fun deleteBillFailed(message: String?) {
        walletBillActivityView.deleteBillFailed(message)
    }

    override fun showLoading() {
        walletBillActivityView.showLoading()
    }

    override fun hideLoading() {
        walletBillActivityView.hideLoading()
    }
}
