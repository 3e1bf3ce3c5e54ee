package com.jaldalio.clean.manager.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

/**
 * 分配保洁View
 */
interface AllocationCleanerActivityView {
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
     * 获取订单号
     */
     fun getOrderNo(): String

    /**
     * 获取保洁列表成功
     */
     fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>)

    /**
     * 获取保洁列表失败
     */
     fun getCleanerListFailed(message: String?)

}
