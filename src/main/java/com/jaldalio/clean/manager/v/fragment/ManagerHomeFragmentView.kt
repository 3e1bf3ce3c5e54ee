package com.jaldalio.clean.manager.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 首页View
 */
interface ManagerHomeFragmentView {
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
     * 获取类型
     */
     fun getType(): String

    /**
     * 获取管家订单列表成功
     */
     fun getMangerHomeOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)

    /**
     * 获取管家订单列表失败
     */
     fun getMangerHomeOrderListFailed(message: String?)

}
