package com.jaldalio.clean.cleaner.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

/**
 * 钱包账单
 */
interface WalletBillActivityView {

    val cleanerId: String

    val billId: Int

    val lastId: Int

    fun showLoading()

    fun hideLoading()

    // 获取钱包账单列表
    fun getBillListSuccess(result: BaseModel<List<BillBean>>)
    fun getBillListFailed(message: String?)

    // 删除账单
    fun deleteBillSuccess(message: String?)
    fun deleteBillFailed(message: String?)
}
