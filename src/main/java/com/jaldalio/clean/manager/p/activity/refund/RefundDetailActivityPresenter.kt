/*
 * Declares the contract for loading one refund's detail by order id and manager id, with results
 * delivered as a BaseModel of RefundDetailBean or a nullable error message.
 */
package com.jaldalio.clean.manager.p.activity.refund

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundDetailBean

interface RefundDetailActivityPresenter {

    interface OnRefundDetailListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取退款详情请求成功回调
         */
        fun getRefundDetailSuccess(result: BaseModel<RefundDetailBean>)

        /**
         * 获取退款详情请求失败回调
         */
        fun getRefundDetailFailed(errorMsg: String?)
    }

    fun getRefundDetail(orderId: Long, managerId: String)
}
