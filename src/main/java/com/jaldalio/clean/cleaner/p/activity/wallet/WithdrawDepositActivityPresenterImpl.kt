/*
 * Links the withdrawal screen to its model. The info query and the withdrawal submission both go
 * to a model that the presenter creates itself, each time with the presenter as listener. The six
 * callbacks are relayed one-to-one to the view's methods of the same name. The presenter keeps no
 * state of its own, so the view decides what happens on success or failure.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.WithdrawDepositBean
import com.jaldalio.clean.cleaner.m.activity.wallet.WithdrawDepositActivityModel
import com.jaldalio.clean.cleaner.m.activity.wallet.WithdrawDepositActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WithdrawDepositActivityView

import okhttp3.RequestBody

class WithdrawDepositActivityPresenterImpl(private val withdrawDepositActivityView : WithdrawDepositActivityView ):
    WithdrawDepositActivityPresenter,
    WithdrawDepositActivityPresenter.OnWithdrawDepositListener {

    //指向Model层接口
    private val mWithdrawDepositActivityModel : WithdrawDepositActivityModel
    //通过构造器随参数初始化
    init {
        // This is always the concrete WithdrawDepositActivityModelImpl, built once when the
        // presenter is constructed.
        mWithdrawDepositActivityModel = WithdrawDepositActivityModelImpl()
    }

    override fun getWithdrawDepositInfo(cleanerId: String) {
        // The presenter is passed as the listener so that the result arrives through
        // getWithdrawDepositInfoSuccess or getWithdrawDepositInfoFailed.
        mWithdrawDepositActivityModel.getWithdrawDepositInfo(this,cleanerId)
    }

    override fun withdrawDeposit(cleanerId: String, body: RequestBody) {
        // The body is not inspected here; whatever the caller encoded goes to the model together
        // with cleanerId.
        mWithdrawDepositActivityModel.withdrawDeposit(this,cleanerId,body)
    }

    override fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>) {
        // The result wrapper reaches the view unchanged.
        withdrawDepositActivityView.getWithdrawDepositInfoSuccess(result)
    }

    override fun getWithdrawDepositInfoFailed(message: String?) {
        withdrawDepositActivityView.getWithdrawDepositInfoFailed(message)
    }

    override fun withdrawDepositSuccess(message: String?) {
        // Only the model's message is passed on, and it may be null.
        withdrawDepositActivityView.withdrawDepositSuccess(message)
    }

    override fun withdrawDepositFailed(message: String?) {
        withdrawDepositActivityView.withdrawDepositFailed(message)
    }

    override fun showLoading() {
        withdrawDepositActivityView.showLoading()
    }

    override fun hideLoading() {
        withdrawDepositActivityView.hideLoading()
    }
}
