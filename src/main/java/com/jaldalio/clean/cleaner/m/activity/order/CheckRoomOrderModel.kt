/*
 * Declares the contract for sending a check-room request body and reporting the result to a
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.CheckRoomOrderPresenter
import okhttp3.RequestBody

interface CheckRoomOrderModel {

    fun checkRoomOrder(onCheckRoomOrderListener: CheckRoomOrderPresenter.OnCheckRoomOrderListener, body: RequestBody)
}
