/*
 * Reports a finished cleaning to the server by sending the given body through the completeClean
 * call of RetrofitUtils.retrofitService, then relays the answer to a
 * CleanCompleteActivityPresenter.OnCleanCompleteListener. The listener sees showLoading before the
 * request. Then, on the main thread, it gets hideLoading followed by a success or failure
 * callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.cleaner.p.activity.order.CleanCompleteActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class CleanCompleteActivityModelImpl : CleanCompleteActivityModel {
    /**
     * This is stored on the first call only; a listener passed later is not kept while this one is
     * set.
     */
    private var mOnCleanCompleteListener: CleanCompleteActivityPresenter.OnCleanCompleteListener? = null

    override fun cleanComplete(onCleanCompleteListener: CleanCompleteActivityPresenter.OnCleanCompleteListener, body: RequestBody) {
        if (mOnCleanCompleteListener == null)
            this.mOnCleanCompleteListener = onCleanCompleteListener

        mOnCleanCompleteListener?.showLoading()
        val retrofitService = RetrofitUtils.retrofitService

        retrofitService.completeClean("", body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer<BaseModel<String>> { model ->
            if (model.code == 0) {
                mOnCleanCompleteListener?.hideLoading()
                mOnCleanCompleteListener?.cleanCompleteSuccess(model.message)
            } else {
                mOnCleanCompleteListener?.hideLoading()
                mOnCleanCompleteListener?.cleanCompleteFailed(model.message)
            }
        }, Consumer<Throwable> { throwable ->
            mOnCleanCompleteListener?.hideLoading()
            mOnCleanCompleteListener?.cleanCompleteFailed(throwable.message)
        })
    }
}
