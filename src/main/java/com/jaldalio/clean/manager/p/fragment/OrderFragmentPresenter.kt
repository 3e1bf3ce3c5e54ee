/*
 * Declares the contract for the manager order list. A request takes a manager id, a Long lastId
 * and three Int filters named allocation, status and waitService, and results return as a
 * ManagerOrderBean list or an error message.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 管家订单
 */
interface OrderFragmentPresenter {

    interface OnManagerOrderListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取管家订单列表请求成功回调
         */
        fun getManagerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)

        /**
         * 获取管家订单列表请求失败回调
         */
        fun getManagerOrderListFailed(errorMsg: String?)
    }

    fun getManagerOrderList(
        managerId: String,
        lastId: Long,
        allocation: Int,
        status: Int,
        waitService: Int
    )
}
