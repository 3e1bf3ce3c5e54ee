package com.jaldalio.clean.manager.v.activity.refund

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundDetailBean

/**
 * 退款详情View
 */
interface RefundDetailActivityView {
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
     * 获取订单id
     */
     fun getOrderId(): Long

    /**
     * 获取退款详情成功
     */
     fun getRefundDetailSuccess(result: BaseModel<RefundDetailBean>)

    /**
     * 获取退款详情失败
     */
     fun getRefundDetailFailed(message: String?)

}
