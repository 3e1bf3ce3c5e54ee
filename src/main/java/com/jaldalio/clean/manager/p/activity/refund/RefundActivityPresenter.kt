/*
 * Declares the refund presenter contract: a caller invokes refund with a prepared request body,
 * and outcomes come back through the four OnRefundListener callbacks.
 */
package com.jaldalio.clean.manager.p.activity.refund

import okhttp3.RequestBody

interface RefundActivityPresenter {

    /**
     * 退款接口请求回调
     */
    interface OnRefundListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 退款请求成功
         */
        fun refundSuccess(info: String?)

        /**
         * 退款请求失败
         */
        fun refundFailed(info: String?)
    }

    fun refund(body: RequestBody)
}
