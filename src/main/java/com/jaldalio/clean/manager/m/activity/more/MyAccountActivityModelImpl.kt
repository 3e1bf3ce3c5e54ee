/*
 * Fetches a manager's account information through the Retrofit service and passes the outcome to
 * the presenter's listener. Work runs on an IO thread, and the result is handled on the Android
 * main thread. Each response first calls hideLoading, after the earlier showLoading, and then
 * calls either the success callback with the full response or the failure callback with a message.
 */
package com.jaldalio.clean.manager.m.activity.more

import android.annotation.SuppressLint
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountBean
import com.jaldalio.clean.manager.p.activity.more.MyAccountActivityPresenter.OnMyAccountInfoListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyAccountActivityModelImpl : MyAccountActivityModel {

    private var mOnMyAccountInfoListener: OnMyAccountInfoListener? = null

    @SuppressLint("CheckResult")
    override fun getMyAccountInfo(onMyAccountInfoListener: OnMyAccountInfoListener, managerId: String) {
        // Only the first listener given is kept, and later arguments are ignored.
        if (mOnMyAccountInfoListener == null) {
            mOnMyAccountInfoListener = onMyAccountInfoListener
        }
        mOnMyAccountInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService().getMyAccountInfo(managerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: BaseModel<AccountBean>? ->
                if (t?.code == 0) {
                    // Code 0 counts as success; any other code, or a null response, reports the
                    // response message, possibly null, as a failure.
                    mOnMyAccountInfoListener?.hideLoading()
                    mOnMyAccountInfoListener?.getMyAccountInfoSuccess(t)
                } else {
                    mOnMyAccountInfoListener?.hideLoading()
                    mOnMyAccountInfoListener?.getMyAccountInfoFailed(t?.message)
                }
            }, {
                // A request error also hides loading before it reports the throwable's message.
                mOnMyAccountInfoListener?.hideLoading()
                mOnMyAccountInfoListener?.getMyAccountInfoFailed(it?.message)
            })
    }
}
