/*
 * Contract for the withdrawal screen: shows and hides loading, receives the withdrawal info or a
 * failure message, reports the withdrawal outcome, and supplies the cleaner id and the okhttp
 * request body to send.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.WithdrawDepositBean

import okhttp3.RequestBody

interface WithdrawDepositActivityView {
    fun showLoading()
    fun hideLoading()
    fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>)
    fun getWithdrawDepositInfoFailed(message: String)
    fun withdrawDepositSuccess(message: String)
    fun withdrawDepositFailed(message: String)
    fun getWithdrawDepositBody(): RequestBody
    fun getCleanerId(): String
}
