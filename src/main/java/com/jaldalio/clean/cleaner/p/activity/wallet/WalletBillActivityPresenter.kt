/*
 * Declares the wallet bill operations: listing a cleaner's bills given a lastId and deleting one
 * bill by id. Each has its own success and failure callbacks, and loading state is reported
 * separately.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

interface WalletBillActivityPresenter {
    fun getWalletBillList(cleanerId: String, lastId: Int)
    fun deleteBill(billId: Int, cleanerId: String)

    interface OnWalletBillListener{
        fun getBillListSuccess(result: BaseModel<List<BillBean>>)
        fun getBillListFailed(message: String?)
        // Delete outcomes carry only a nullable message, with no result model.
        fun deleteBillSuccess(message: String?)
        fun deleteBillFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }
}
