package com.jaldalio.clean.manager.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundBean

/**
 * 退款View
 */
interface RefundFragmentView {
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
     * 获取状态
     */
     fun getStatus(): String

    /**
     * 获取最后一条数据的id
     */
     fun getLastId(): Int

    /**
     * 获取退款列表成功
     */
     fun getRefundOrderListSuccess(result: BaseModel<List<RefundBean>>)

    /**
     * 获取退款列表失败
     */
     fun getRefundOrderListFailed(message: String?)

}
