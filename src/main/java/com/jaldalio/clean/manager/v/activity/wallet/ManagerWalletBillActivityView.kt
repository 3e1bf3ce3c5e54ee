package com.jaldalio.clean.manager.v.activity.wallet

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean

/**
 * 管家钱包账单View
 */
interface ManagerWalletBillActivityView {
    /**
     * 显示dialog
     */
     fun showLoading()

    /**
     * 隐藏dialog
     */
     fun hideLoading()

    /**
     * 获取管家id
     */
     fun getManagerId(): String

    /**
     * 获取上次查询后最后一个数据的id
     */
     fun getLastId(): Int

    /**
     * 获取管家账单列表成功
     */
     fun getManagerBillListSuccess(result: BaseModel<List<BillBean>>)

    /**
     * 删除管家账单成功
     */
     fun deleteManagerBillSuccess(message: String?)

    /**
     * 获取管家账单列表失败
     */
     fun getManagerBillListFailed(message: String?)

    /**
     * 获取账单id
     */
     fun getBillId(): Int

    /**
     * 删除管家账单失败
     */
     fun deleteManagerBillFailed(message: String?)

}
