/*
 * Declares the contract for the manager home screen's order list, requested by manager id and a
 * string type, with results as a BaseModel of a ManagerOrderBean list or an error message.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

interface ManagerHomeFragmentPresenter {

    interface OnManagerHomeOrderListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取管家端首页订单列表请求成功回调
         */
        fun getManagerHomeOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)

        /**
         * 获取管家端首页订单列表请求失败回调
         */
        fun getManagerHomeOrderListFailed(errorMsg: String?)
    }

    fun getManagerHomeOrderList(managerId: String, type: String)
}
