/*
 * Declares the manager order list fetch, which takes a last id and three integer filters that the
 * implementation forwards unchanged.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter

interface OrderFragmentModel {
    fun getManagerOrderList(onManagerOrderListener: OrderFragmentPresenter.OnManagerOrderListener, managerId: String, lastId: Long,
                            cleanerAllocation: Int, status: Int, waitService: Int)
}
