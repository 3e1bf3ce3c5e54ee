/*
 * Contract for fetching a cleaner's comment list for a given lastId and reporting the result to a
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.CommentActivityPresenter

interface CommentActivityModel {
    fun getCommentList(
        onCommentListener: CommentActivityPresenter.OnCommentListener,
        cleanerId: String,
        lastId: Int
    )
}
