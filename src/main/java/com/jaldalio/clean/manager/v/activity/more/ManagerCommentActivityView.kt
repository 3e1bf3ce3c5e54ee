/*
 * Supplies a manager id and an Int last id for the comment list request, then receives the list, a
 * nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean

interface ManagerCommentActivityView {
    fun getManagerId(): String
    fun getLastId(): Int

    fun getManagerCommentListSuccess(result: BaseModel<List<CommentBean>>)

    fun getManagerCommentListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
