/*
 * Callback contract for a comment list: supplies the cleaner id and an Int last id, then receives
 * a wrapped CommentBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean

interface CommentActivityView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getLastId():Int
    fun getCommentListSuccess(result: BaseModel<List<CommentBean>>)
    fun getCommentListFailed(message:String?)
}
