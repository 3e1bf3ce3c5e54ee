/*
 * Contract for the withdrawal screen: it supplies the cleaner ID and a prebuilt OkHttp request
 * body, and receives results for two calls: loading basic withdrawal info and submitting a
 * withdrawal application.
 */
package com.jaldalio.clean.cleaner.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.WithdrawDepositBean
import okhttp3.RequestBody

/**
 * 提现
 */
interface WithdrawDepositActivityView {

    fun getCleanerId(): String

    fun getWithdrawDepositBody(): RequestBody

    fun showLoading()

    fun hideLoading()

    fun withdrawDepositSuccess(message: String?) // 申请提现
    fun withdrawDepositFailed(message: String?)

    fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>) // 获取提现基本信息
    fun getWithdrawDepositInfoFailed(message: String?)
}
