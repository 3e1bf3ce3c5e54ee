package com.jaldalio.clean.manager.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderDetailBean
import okhttp3.RequestBody

/**
 * 管家订单详情View
 */
interface ManagerOrderDetailActivityView {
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
     * 获取订单详情成功
     */
     fun getOrderDetailSuccess(result: BaseModel<ManagerOrderDetailBean>)

    /**
     * 请求失败
     */
     fun getCleanerListFailed(message: String?)


    /**
     * 获取请求参数块
     */
     fun getManagerBody(): RequestBody

}
