/*
 * Contract for the wallet bill screen: it supplies cleaner, bill and last-loaded IDs as request
 * inputs, and receives list and delete outcomes through paired success and failure callbacks.
 */
package com.jaldalio.clean.cleaner.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

/**
 * 钱包账单
 */
interface WalletBillActivityView {

    fun getCleanerId(): String

    fun getBillId(): Int

    fun getLastId(): Int

    fun showLoading()

    fun hideLoading()

    // 获取钱包账单列表
    fun getBillListSuccess(result: BaseModel<List<BillBean>>)
    fun getBillListFailed(message: String?)

    // 删除账单
    fun deleteBillSuccess(message: String?)
    fun deleteBillFailed(message: String?)
}
