/*
 * Declares withdrawal operations: loading a cleaner's withdrawal info and submitting a withdrawal
 * as a prepared OkHttp request body. Each has its own callbacks, and loading state is reported
 * separately.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.WithdrawDepositBean

import okhttp3.RequestBody

interface WithdrawDepositActivityPresenter {
    fun getWithdrawDepositInfo(cleanerId: String)
    /**
     * The caller builds the request body, and it is passed on unchanged.
     */
    fun withdrawDeposit(cleanerId: String, body: RequestBody)

    interface OnWithdrawDepositListener{
        fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>)
        fun getWithdrawDepositInfoFailed(message: String?)
        // A withdrawal outcome carries only a nullable message, unlike the info fetch, which
        // returns a result model.
        fun withdrawDepositSuccess(message: String?)
        fun withdrawDepositFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }
}
