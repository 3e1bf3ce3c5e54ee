/*
 * Screen contract for the message list: supplies the cleaner id and four Int indices from
 * getOrderBaseIndex, getNotityBaseIndex, getFineBaseIndex and getIncomeBaseIndex, toggles loading,
 * and receives a BaseModel-wrapped MessageBean list or an error.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MessageBean

interface MessageActivityView {

    fun getCleanerId(): String
    fun getOrderBaseIndex(): Int
    fun getNotityBaseIndex(): Int
    fun getFineBaseIndex(): Int
    fun getIncomeBaseIndex(): Int
    fun showLoading()
    fun hideLoading()
    fun getMessageListSuccess(result: BaseModel<List<MessageBean>>)
    fun getMessageListFailed(message: String)

}
