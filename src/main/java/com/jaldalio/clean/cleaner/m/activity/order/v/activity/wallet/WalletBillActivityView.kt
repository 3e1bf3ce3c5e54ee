/*
 * Contract for the bill list screen: loading toggles, results of fetching and deleting bills, and
 * getters supplying the cleaner id, lastId and bill id for requests.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

interface WalletBillActivityView {
    fun showLoading()
    fun hideLoading()
    fun getBillListSuccess(result: BaseModel<List<BillBean>>)
    fun getBillListFailed(message: String)
    fun deleteBillSuccess(message: String)
    fun deleteBillFailed(message: String)
    fun getLastId(): Int
    fun getBillId(): Int
    fun getCleanerId(): String
}
