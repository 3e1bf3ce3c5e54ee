/*
 * Sends a phone update for one cleaner id to the server and reports back to a presenter listener.
 * The request runs on an RxJava IO thread and callbacks arrive on the Android main thread. Loading
 * is hidden before each outcome, and a response code of 0 means success.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.ModifyPhoneActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ModifyPhoneActivityModelImpl : ModifyPhoneActivityModel {

    /**
     * Kept from the first modifyPhone call only, so a later call with another listener still
     * reports to the first.
     */
    private var mOnModifyPhoneListener: ModifyPhoneActivityPresenter.OnModifyPhoneListener? = null

    override fun modifyPhone(onModifyPhoneListener: ModifyPhoneActivityPresenter.OnModifyPhoneListener, cleanerId: String, body: RequestBody) {
        if (mOnModifyPhoneListener == null) {
            mOnModifyPhoneListener = onModifyPhoneListener
        }
        mOnModifyPhoneListener?.showLoading()

        RetrofitUtils.getRetrofitService().updatePhone(cleanerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnModifyPhoneListener?.hideLoading()
                        mOnModifyPhoneListener?.modifyPhoneSuccess(model.message)
                    } else {
                        mOnModifyPhoneListener?.hideLoading()
                        mOnModifyPhoneListener?.modifyPhoneFailed(model.message)
                    }
                }, { e ->
                    mOnModifyPhoneListener?.hideLoading()
                    // A thrown error's message may be null.
                    mOnModifyPhoneListener?.modifyPhoneFailed(e.message)
                })
    }
}
