/*
 * Screen contract for the comment list: supplies an Int last id and the cleaner id, toggles
 * loading, and receives a BaseModel-wrapped list of CommentBean or an error message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean

interface CommentActivityView {

    fun getLastId(): Int
    fun getCleanerId(): String
    fun showLoading()
    fun hideLoading()
    fun getCommentListSuccess(result: BaseModel<List<CommentBean>>)
    fun getCommentListFailed(message: String)

}
