package com.jaldalio.clean.manager.v.fragment

import okhttp3.RequestBody

/**
 * 分配保洁View
 */
interface ManagerAllocationCleanerView {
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
     * 获取请求参数块
     */
     fun getAllocationBody(): RequestBody

    /**
     * 分配成功
     */
     fun allocationCleanerSuccess(message: String?)

    /**
     * 分配失败
     */
     fun allocationCleanerFailed(message: String?)

}
