/*
 * Contract for the withdrawal data source: fetch a cleaner's withdrawal info, or submit a
 * withdrawal with a prebuilt okhttp RequestBody, reporting through the presenter's
 * OnWithdrawDepositListener.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WithdrawDepositActivityPresenter

import okhttp3.RequestBody

interface WithdrawDepositActivityModel {
    fun getWithdrawDepositInfo(onWithdrawDepositListener: WithdrawDepositActivityPresenter.OnWithdrawDepositListener, cleanerId: String)
    fun withdrawDeposit(onWithdrawDepositListener: WithdrawDepositActivityPresenter.OnWithdrawDepositListener, cleanerId: String, body: RequestBody)
}
