/*
 * Loads a manager's wallet information off the main thread and reports it back on the main thread
 * through a listener kept from the first call. Each request shows loading first, then hides it
 * before calling getWalletInfoSuccess or getWalletInfoFailed.
 */
package com.jaldalio.clean.manager.m.activity.wallet

import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类说明  :服务商钱包
 */
class ManagerWalletActivityModelImpl : ManagerWalletActivityModel {

    /**
     * Assigned once, so a later getWalletInfo call with another listener still reports to the
     * first one.
     */
    private var mOnWalletInfoListener: ManagerWalletActivityPresenter.OnWalletInfoListener? = null

    override fun getWalletInfo(onManagerWalletInfoListener: ManagerWalletActivityPresenter
                               .OnWalletInfoListener, managerId: String) {
        if (mOnWalletInfoListener == null) {
            mOnWalletInfoListener = onManagerWalletInfoListener
        }
        mOnWalletInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getWalletInfo(managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Response code 0 passes the whole response on, and any other code reports
                    // only its message.
                    if (it.code == 0) {
                        mOnWalletInfoListener?.hideLoading()
                        mOnWalletInfoListener?.getWalletInfoSuccess(it)
                    } else {
                        mOnWalletInfoListener?.hideLoading()
                        mOnWalletInfoListener?.getWalletInfoFailed(it.message)
                    }
                }, {
                    // Transport or parsing errors also end loading and report the throwable's
                    // message, which may be null.
                    mOnWalletInfoListener?.hideLoading()
                    mOnWalletInfoListener?.getWalletInfoFailed(it.message)
                })
    }
}
