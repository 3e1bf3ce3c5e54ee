/*
 * Sends a status update for one cleaner to the server and reports the outcome to a presenter
 * listener. Loading is shown before the request, the call runs on an IO thread, and replies come
 * back on the Android main thread. There, loading is hidden before the success or failure callback
 * fires.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.SettingCleanerActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class SettingCleanerActivityModelImpl : SettingCleanerActivityModel {


    private var mOnSettingCleanerStatusListener: SettingCleanerActivityPresenter.OnSettingCleanerStatusListener? = null

    override fun settingCleanerStatus(onSettingCleanerStatusListener: SettingCleanerActivityPresenter.OnSettingCleanerStatusListener, cleanerId: String, body: RequestBody) {
        // Only the first listener passed is kept; later calls reuse it and ignore their own
        // argument.
        if (mOnSettingCleanerStatusListener == null) {
            mOnSettingCleanerStatusListener = onSettingCleanerStatusListener
        }
        mOnSettingCleanerStatusListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .settingCleanerStatus(cleanerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        mOnSettingCleanerStatusListener?.hideLoading()
                        mOnSettingCleanerStatusListener?.settingCleanerStatusSuccess(model.message)
                    } else {
                        mOnSettingCleanerStatusListener?.hideLoading()
                        mOnSettingCleanerStatusListener?.settingCleanerStatusFailed(model.message)
                    }
                }) { error ->
                    mOnSettingCleanerStatusListener?.hideLoading()
                    mOnSettingCleanerStatusListener?.settingCleanerStatusFailed(error.message)
                }
    }
}
