package com.jaldalio.clean.manager.v.activity.refund

import okhttp3.RequestBody

/**
 * 退款View
 */
interface RefundActivityView {
    /**
     * 显示dialog
     */
     fun showLoading()

    /**
     * 隐藏dialog
     */
     fun hideLoading()

    /**
     * 获取订单id
     */
     fun getOrderId(): Long

    /**
     * 获取请求参数
     */
     fun refundBody(): RequestBody

    /**
     * 退款成功
     */
     fun refundSuccess(message: String?)

    /**
     * 退款失败
     */
     fun refundFailed(message: String?)

}
