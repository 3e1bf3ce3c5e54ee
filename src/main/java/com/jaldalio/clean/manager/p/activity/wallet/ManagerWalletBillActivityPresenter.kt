/*
 * Declares the contract for requesting a manager's bill list with a lastId argument and for
 * deleting one bill by id. Each operation has its own success and failure callbacks, and both
 * share one loading pair.
 */
package com.jaldalio.clean.manager.p.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

interface ManagerWalletBillActivityPresenter {

    interface OnManagerWalletBillListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取账单列表请求成功回调
         */
        fun getManagerBillListSuccess(result: BaseModel<List<BillBean>>)

        /**
         * 获取账单列表请求失败回调
         */
        fun getManagerBillListFailed(info: String?)

        /**
         * 删除管家账单成功
         */
        fun deleteManagerBillSuccess(info: String?)

        /**
         * 删除管家账单失败
         */
        fun deleteManagerBillFailed(info: String?)
    }

    /**
     * List and delete results arrive on the same listener, so one implementation receives the
     * loading callbacks for either request.
     */
    fun getManagerWalletBillList(managerId: String, lastId: Int)

    fun deleteManagerBill(billId: Int, managerId: String)
}
