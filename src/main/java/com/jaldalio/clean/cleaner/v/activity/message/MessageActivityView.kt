/*
 * Callback contract for the message list: supplies the cleaner id plus four separate Int base
 * indexes (order, notity, fine, income), then receives a wrapped MessageBean list or a failure
 * message.
 */
package com.jaldalio.clean.cleaner.v.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MessageBean

interface MessageActivityView {
    fun showLoading()
    fun hideLoading()
    fun getMessageListSuccess(result: BaseModel<List<MessageBean>>)
    fun getMessageListFailed(message: String?)
    fun getCleanerId(): String
    fun getOrderBaseIndex(): Int
    fun getNotityBaseIndex(): Int
    fun getFineBaseIndex(): Int
    fun getIncomeBaseIndex(): Int
}
