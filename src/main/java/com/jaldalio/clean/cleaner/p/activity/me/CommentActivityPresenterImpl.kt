/*
 * Bridges CommentActivityView and its model for loading comments. getCommentList forwards the
 * cleaner id and lastId with this presenter as the listener, and results, failures and loading
 * changes are forwarded to the view unchanged. No list is kept or merged here, so any combining of
 * results from repeated calls is left to whoever handles getCommentListSuccess.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.cleaner.m.activity.me.CommentActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.CommentActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.CommentActivityView

class CommentActivityPresenterImpl: CommentActivityPresenter,
        CommentActivityPresenter.OnCommentListener {

    private val commentActivityView: CommentActivityView
    private val mCommentActivityModel: CommentActivityModel = CommentActivityModelImpl()

    constructor(commentActivityView: CommentActivityView) {
        this.commentActivityView = commentActivityView
    }

    override fun getCommentList(cleanerId: String, lastId: Int) {
        // lastId is passed through as given; the presenter applies no range check.
        mCommentActivityModel.getCommentList(this, cleanerId, lastId)
    }

    override fun getCommentListSuccess(result: BaseModel<List<CommentBean>>) {
        commentActivityView.getCommentListSuccess(result)
    }

    override fun getCommentListFailed(message: String?) {
        commentActivityView.getCommentListFailed(message)
    }

    override fun showLoading() {
        commentActivityView.showLoading()
    }

    override fun hideLoading() {
        commentActivityView.hideLoading()
    }
}
