/*
 * Sends a feedback request body to the server and reports the outcome to a presenter listener.
 * submitFeedback shows loading, runs the request on an RxJava IO thread and delivers results on
 * the Android main thread. A response code of 0 counts as success; any other code, or a thrown
 * error, counts as failure.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.FeedbackActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class FeedbackActivityModelImpl : FeedbackActivityModel {

    /**
     * Set only by the first submitFeedback call, so a later call with a different listener still
     * reports to the first one.
     */
    private var mOnFeedbackListener: FeedbackActivityPresenter.OnFeedbackListener? = null

    override fun submitFeedback(onFeedbackListener: FeedbackActivityPresenter.OnFeedbackListener, body: RequestBody) {
        if (mOnFeedbackListener == null) {
            mOnFeedbackListener = onFeedbackListener
        }
        mOnFeedbackListener?.showLoading()

        RetrofitUtils.getRetrofitService().submitFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnFeedbackListener?.hideLoading()
                        mOnFeedbackListener?.submitFeedbackSuccess(model.message)
                    } else {
                        mOnFeedbackListener?.hideLoading()
                        mOnFeedbackListener?.submitFeedbackFailed(model.message)
                    }
                }, { e ->
                    mOnFeedbackListener?.hideLoading()
                    // A thrown error's message may be null, so the failure callback can receive
                    // null.
                    mOnFeedbackListener?.submitFeedbackFailed(e.message)
                })
    }
}
