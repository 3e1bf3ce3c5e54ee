/*
 * Fetches a cleaner's comments for a given lastId and passes the response to the presenter's
 * listener. The request runs on an IO thread and its result is observed on the main thread.
 * Loading is hidden before each success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.CommentActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentActivityModelImpl : CommentActivityModel {

    /**
     * Assigned only while null, so every call reports to the listener from the first call.
     */
    private var mOnCommentListener: CommentActivityPresenter.OnCommentListener? = null

    override fun getCommentList(
        onCommentListener: CommentActivityPresenter.OnCommentListener,
        cleanerId: String,
        lastId: Int
    ) {
        if (mOnCommentListener == null)
            mOnCommentListener = onCommentListener
        mOnCommentListener?.showLoading()

        RetrofitUtils.retrofitService.getCommentList(cleanerId, lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->
                if (model.code == 0) {
                    mOnCommentListener?.hideLoading()
                    // Code 0 means success, and the full response model is handed over for the
                    // listener to read.
                    mOnCommentListener?.getCommentListSuccess(model)
                } else {
                    mOnCommentListener?.hideLoading()
                    mOnCommentListener?.getCommentListFailed(model.message)
                }
            }, { e ->
                mOnCommentListener?.hideLoading()
                // Network errors report the exception message, which may be null.
                mOnCommentListener?.getCommentListFailed(e.message)
            })
    }
}
