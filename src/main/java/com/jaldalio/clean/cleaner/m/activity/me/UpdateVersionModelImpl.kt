/*
 * Fetches app version info on an RxJava IO thread and reports it on the Android main thread.
 * Unlike the other models, it shows no loading state and checks no response code, so any response
 * that arrives is a success.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateVersionModelImpl: UpdateVersionModel{

    /**
     * Set only by the first getVersion call.
     */
    private var mOnUpdateVersionListener: UpdateVersionPresenter.OnUpdateVersionListener? = null

    override fun getVersion(onUpdateVersionListener: UpdateVersionPresenter.OnUpdateVersionListener) {
        if (mOnUpdateVersionListener == null){
            mOnUpdateVersionListener = onUpdateVersionListener
        }
        RetrofitUtils.getRetrofitAppVersionService().getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({model -> mOnUpdateVersionListener?.getVersionSuccess(model)
                }, { e -> mOnUpdateVersionListener?.getVersionFailed(e.message)})
    }
}
