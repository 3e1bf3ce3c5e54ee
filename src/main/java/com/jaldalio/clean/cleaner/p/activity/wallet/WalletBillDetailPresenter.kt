/*
 * Declares how one bill's detail is fetched by id, with callbacks for the result, a failure and
 * loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillDetailBean

interface WalletBillDetailPresenter {
    fun getWalletBillList(billId: Int)

    interface OnWalletBillDetailListener{
        fun getWalletBillDetailSuccess(result: BaseModel<BillDetailBean>)
        fun getWalletBillDetailFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }
}
