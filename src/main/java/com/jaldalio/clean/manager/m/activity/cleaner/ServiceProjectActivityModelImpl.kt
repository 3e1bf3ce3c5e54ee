/*
 * Reads and updates a cleaner's service items over Retrofit. Each call shows loading, runs on the
 * IO scheduler and reports on the Android main thread. A response code of 0 is success, and
 * anything else, including a stream error, goes to the matching failure callback. Both methods
 * share one listener field, which is filled by whichever method runs first and is never replaced.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ServiceProjectActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class ServiceProjectActivityModelImpl : ServiceProjectActivityModel {

    /**
     * This field is shared by both methods, so after the first call to either one, listeners later
     * passed to either method are ignored.
     */
    private var mOnServiceProjectListener: ServiceProjectActivityPresenter.OnServiceProjectListener? = null

    override fun getServiceProjectInfo(onServiceProjectListener: ServiceProjectActivityPresenter.OnServiceProjectListener, managerId: String, cleanerId: String) {
        if (mOnServiceProjectListener == null) {
            this.mOnServiceProjectListener = onServiceProjectListener
        }
        mOnServiceProjectListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .getServiceProject(managerId,cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // On success the read passes the full response object, unlike the
                            // change call, which passes only the message.
                            if (it.code == 0) {
                                mOnServiceProjectListener?.hideLoading()
                                mOnServiceProjectListener?.getServiceProjectInfoSuccess(it)
                            } else {
                                mOnServiceProjectListener?.hideLoading()
                                mOnServiceProjectListener?.getServiceProjectInfoFailed(it.message)
                            }
                        },
                        {
                            mOnServiceProjectListener?.hideLoading()
                            mOnServiceProjectListener?.getServiceProjectInfoFailed(it.message)
                        }
                )
    }

    /**
     * The same listener rule applies here, so calling changeServiceProjectInfo after
     * getServiceProjectInfo reports to the listener given to the read.
     */
    override fun changeServiceProjectInfo(onServiceProjectListener: ServiceProjectActivityPresenter.OnServiceProjectListener, managerId: String, cleanerId: String, body: RequestBody) {
        if (mOnServiceProjectListener == null) {
            this.mOnServiceProjectListener = onServiceProjectListener
        }
        mOnServiceProjectListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .changeServiceProject(managerId,cleanerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.code == 0) {
                                mOnServiceProjectListener?.hideLoading()
                                mOnServiceProjectListener?.changeServiceProjectInfoSuccess(it.message)
                            } else {
                                mOnServiceProjectListener?.hideLoading()
                                mOnServiceProjectListener?.changeServiceProjectInfoFailed(it.message)
                            }
                        },
                        {
                            // On a stream error the message comes from the Throwable and can be
                            // null.
                            mOnServiceProjectListener?.hideLoading()
                            mOnServiceProjectListener?.changeServiceProjectInfoFailed(it.message)
                        }
                )
    }
}
