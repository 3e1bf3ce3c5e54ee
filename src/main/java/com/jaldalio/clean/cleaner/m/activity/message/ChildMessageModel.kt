/*
 * Declares a request for a cleaner's child messages, filtered by type and windowed by index and
 * count.
 */
package com.jaldalio.clean.cleaner.m.activity.message

import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenter

interface ChildMessageModel{
    fun getChildMessageList(onChildMessageListListener: ChildMessagePresenter.OnChildMessageListListener, cleanerId:String, type:Int, index:Int, count:Int)
}
