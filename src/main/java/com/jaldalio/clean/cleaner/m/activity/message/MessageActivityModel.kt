/*
 * Declares a request for a cleaner's message overview, taking a separate base index for order,
 * income, fine and notify messages.
 */
package com.jaldalio.clean.cleaner.m.activity.message

import com.jaldalio.clean.cleaner.p.activity.message.MessageActivityPresenter

interface MessageActivityModel{
    fun getMessageList(onMessageListListener: MessageActivityPresenter.OnMessageListListener, cleanerId:String, orderBaseIndex:Int, incomeBaseIndex:Int, fineBaseIndex:Int,notifyBaseIndex:Int)
}
