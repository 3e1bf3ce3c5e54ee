package com.jaldalio.clean.manager.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

/**
 * 搜索订单
 */
interface OrderSearchActivityView {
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
     * 获取搜索关键字
     */
     fun getKeyword(): String

    /**
     * 获取搜索订单列表成功
     */
     fun getSearchManagerOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)

    /**
     * 获取搜索订单列表失败
     */
     fun getSearchOrderListFailed(message: String?)

}
