/*
 * Declares what an order list screen supplies and receives: query values such as status, flags and
 * the last id for paging, loading toggles, and callbacks for the result.
 */
package com.jaldalio.clean.manager.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

/**
 * 订单View
 */
interface OrderFragmentView {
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
     * 获取订单状态
     */
     fun getStatus(): Int

    /**
     * 获取待分配标记
     */
     fun getCleanerAllocation(): Int

    /**
     * 是否展示待服务的
     */
     fun getWaitService(): Int

    /**
     * 分页用的,上次查询结果最后一条数据的id
     */
     fun getLastId(): Long

    /**
     * Receives the loaded orders wrapped in BaseModel.
     */
    fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)



    /**
     * Receives a failure; the message may be null.
     */
    fun getMangerOrderListFailed(message: String?)

}
