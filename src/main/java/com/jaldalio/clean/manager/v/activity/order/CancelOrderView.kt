package com.jaldalio.clean.manager.v.activity.order

/**
 * 取消订单
 */
interface CancelOrderView {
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
     * 取消订单成功
     */
     fun cancelOrderSuccess(message: String?)

    /**
     * 取消订单失败
     */
     fun cancelOrderFailed(message: String?)

}
