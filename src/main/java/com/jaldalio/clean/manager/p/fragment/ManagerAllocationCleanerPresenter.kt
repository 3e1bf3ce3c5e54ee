/*
 * Declares the contract for a manager assigning a cleaner: the request needs both the manager id
 * and a prepared request body, and results arrive as info strings.
 */
package com.jaldalio.clean.manager.p.fragment

import okhttp3.RequestBody

interface ManagerAllocationCleanerPresenter {

    interface OnManagerAllocationCleanerListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 管家分配保洁师成功
         */
        fun allocationCleanerSuccess(info: String?)

        /**
         * 管家分配保洁师失败
         */
        fun allocationCleanerFailed(info: String?)
    }

    fun allocationCleaner(managerId: String, body: RequestBody)
}
