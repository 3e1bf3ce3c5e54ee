/*
 * Declares getCommentList, which takes a cleaner id and an Int lastId, and a listener whose
 * success callback carries a BaseModel wrapping a list of CommentBean.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean

interface CommentActivityPresenter {

    fun getCommentList(cleanerId: String, lastId: Int)

    interface OnCommentListener{
        fun getCommentListSuccess(result: BaseModel<List<CommentBean>>)

        fun getCommentListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }


}
