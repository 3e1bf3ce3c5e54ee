/*
 * Contract for the bill detail screen: toggles loading, receives the detail result or an error
 * message, and supplies the bill id to fetch.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillDetailBean

interface WalletBillDetailView {
    fun showLoading()
    fun hideLoading()
    fun getBillDetailSuccess(result: BaseModel<BillDetailBean>)
    fun getBillDetailFailed(message: String)
    fun getBillId(): Int
}
