/*
 * Declares how refund details for one order and manager id are fetched and reported to a listener.
 */
package com.jaldalio.clean.manager.m.activity.refund

import com.jaldalio.clean.manager.p.activity.refund.RefundDetailActivityPresenter

/**
 * 类说明  :退款详情
 */
interface RefundDetailActivityModel {
    open fun getRefundDetail(onRefundDetailListener: RefundDetailActivityPresenter.OnRefundDetailListener, orderId: Long, managerId: String)
}
