/*
 * Callback contract for a message list requested with cleaner id, index, count and type, returning
 * a wrapped ChildMessageBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean

interface ChildMessageView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getIndex(): Int
    fun getCount(): Int
    fun getType(): Int
    fun getMessageListSuccess(result: BaseModel<List<ChildMessageBean>>)
    fun getMessageListFailed(message: String?)
}
