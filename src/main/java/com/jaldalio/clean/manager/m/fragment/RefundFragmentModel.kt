/*
 * Declares the refund order list fetch by manager id, status string and integer last id.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.RefundFragmentPresenter

interface RefundFragmentModel {
    fun getRefundOrderList(onRefundOrderListener: RefundFragmentPresenter.OnRefundOrderListener, managerId: String, status: String, lastId: Int)
}
