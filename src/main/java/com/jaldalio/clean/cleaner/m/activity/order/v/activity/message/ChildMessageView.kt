/*
 * Screen contract for a message list: supplies the cleaner id plus type, count and index integers,
 * toggles loading, and receives a BaseModel-wrapped ChildMessageBean list or an error message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean

interface ChildMessageView {

    fun getCleanerId(): String
    fun getType(): Int
    fun getCount(): Int
    fun getIndex(): Int
    fun showLoading()
    fun hideLoading()
    fun getMessageListSuccess(result: BaseModel<List<ChildMessageBean>>)
    fun getMessageListFailed(message: String)

}
