/*
 * Loads a list of comments for a manager through the Retrofit service and hands the outcome to the
 * presenter's listener. The request runs on an IO thread, and the response is observed on the
 * Android main thread. The listener sees showLoading first and hideLoading before each result,
 * followed by either the success callback with the full response or the failure callback with a
 * message.
 */
package com.jaldalio.clean.manager.m.activity.more

import android.annotation.SuppressLint
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.manager.p.activity.more.ManagerCommentActivityPresenter.OnManagerCommentListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManagerCommentActivityModelImpl : ManagerCommentActivityModel {

    private var mOnManagerCommentListener: OnManagerCommentListener? = null

    @SuppressLint("CheckResult")
    override fun getManagerCommentList(
        onManagerCommentListener: OnManagerCommentListener,
        managerId: String,
        lastId: Int
    ) {

        // The listener is stored once, so a second call with a different listener still reports to
        // the first one.
        if (mOnManagerCommentListener == null) {
            mOnManagerCommentListener = onManagerCommentListener
        }
        mOnManagerCommentListener?.showLoading()
        // managerId and lastId are passed to the service unchanged.
        RetrofitUtils.getRetrofitService()
            .getManagerCommentList(managerId, lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: BaseModel<List<CommentBean>>? ->
                if (t?.code == 0) {
                    // Success needs code 0; a null response fails this test and takes the else
                    // branch with a null message.
                    mOnManagerCommentListener?.hideLoading()
                    mOnManagerCommentListener?.getManagerCommentListSuccess(t)
                } else {
                    mOnManagerCommentListener?.hideLoading()
                    mOnManagerCommentListener?.getManagerCommentListFailed(t?.message)
                }
            }, {
                // A request error ends loading and reports the throwable's message as a failure.
                mOnManagerCommentListener?.hideLoading()
                mOnManagerCommentListener?.getManagerCommentListFailed(it?.message)
            })
    }
}
