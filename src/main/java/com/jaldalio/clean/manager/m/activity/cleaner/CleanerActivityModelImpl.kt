/*
 * Loads a manager's cleaner list through the Retrofit service and reports loading and the result
 * to the presenter's listener. The call is subscribed on an IO thread and observed on the Android
 * main thread, so the listener is always called on the main thread.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.CleanerActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CleanerActivityModelImpl : CleanerActivityModel {

    private var mOnCleanerListListener: CleanerActivityPresenter.OnCleanerListListener? = null

    override fun getCleanerList(onCleanerListListener: CleanerActivityPresenter.OnCleanerListListener, managerId: String) {
        // Set only when still null. The listener from the first call keeps receiving every result,
        // even if later calls pass another one.
        if (mOnCleanerListListener == null) {
            mOnCleanerListListener = onCleanerListListener
        }
        // The loading indicator goes up before the request. Each of the three outcome paths below
        // takes it down before reporting.
        mOnCleanerListListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getCleanerList(managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Success requires code 0 and passes the full model. Any other code goes
                        // to the failure callback with the server's message.
                        mOnCleanerListListener?.hideLoading()
                        mOnCleanerListListener?.getCleanerListSuccess(model)
                    } else {
                        mOnCleanerListListener?.hideLoading()
                        mOnCleanerListListener?.getCleanerListFailed(model.message)
                    }
                }, { e ->
                    mOnCleanerListListener?.hideLoading()
                    // Transport or parsing failures land here. The error's message can be null and
                    // is forwarded unchanged.
                    mOnCleanerListListener?.getCleanerListFailed(e.message)
                })
    }
}
