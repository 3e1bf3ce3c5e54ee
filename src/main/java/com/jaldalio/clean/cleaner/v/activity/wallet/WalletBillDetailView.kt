/*
 * Contract for the bill detail screen: it supplies the bill ID to fetch, and receives either the
 * detail model or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillDetailBean

/**
 * 钱包账单
 */
interface WalletBillDetailView {

    fun getBillId(): Int

    fun showLoading()

    fun hideLoading()

    // 获取账单详情
    fun getBillDetailSuccess(result: BaseModel<BillDetailBean>)
    fun getBillDetailFailed(message: String?)
}
