/*
 * Declares the contract for fetching a manager's comment list. The request carries a manager id
 * and a lastId, and results and loading-state changes arrive through the nested listener.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean

interface ManagerCommentActivityPresenter {

    interface OnManagerCommentListener {

        fun getManagerCommentListSuccess(result: BaseModel<List<CommentBean>>)

        fun getManagerCommentListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun getManagerCommentList(managerId: String, lastId: Int)
}
