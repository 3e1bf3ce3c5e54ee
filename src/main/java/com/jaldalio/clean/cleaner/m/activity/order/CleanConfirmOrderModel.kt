/*
 * Declares the contract for confirming a cleaning by order id and notifying an
 * OnCleanConfirmListener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenter

interface CleanConfirmOrderModel{

    fun cleanConfirm(onCleanConfirmListener: CleanConfirmOrderPresenter.OnCleanConfirmListener, orderId: Long)
}
