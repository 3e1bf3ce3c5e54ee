/*
 * Contract for loading a transfer order's detail and cancelling it by id, both reporting to one
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SeekHelpOrderDetailActivityPresenter.OnSeekHelpOrderListener

interface SeekHelpOrderDetailActivityModel {
    fun getTransferOrderDetail(onSeekHelpOrderListener: OnSeekHelpOrderListener, orderId: Long)
    fun cancelTransferOrder(onSeekHelpOrderListener: OnSeekHelpOrderListener, orderId: Long)
}
