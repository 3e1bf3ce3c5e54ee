/*
 * Runs the two wallet withdrawal requests, loading withdrawal info for a cleaner and submitting a
 * withdrawal, and reports the results to a presenter listener. Each method shows loading, issues
 * the Retrofit call on the IO scheduler, and handles the reply on the Android main thread. There
 * it hides loading, then calls the success callback when the response code is 0 or the failed
 * callback otherwise. Both methods share one stored listener, set by whichever method is called
 * first.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WithdrawDepositActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class WithdrawDepositActivityModelImpl :WithdrawDepositActivityModel{

    /**
     * Set only while null, on the first call to either method, and never cleared or replaced, so
     * later calls report to that first listener even if they pass a different one.
     */
    private var mOnWithdrawDepositListener: WithdrawDepositActivityPresenter.OnWithdrawDepositListener? = null
    /**
     * 获取提现信息
     */
    override fun getWithdrawDepositInfo(onWithdrawDepositListener: WithdrawDepositActivityPresenter.OnWithdrawDepositListener, cleanerId: String) {
        if (mOnWithdrawDepositListener == null){
            mOnWithdrawDepositListener = onWithdrawDepositListener
        }
        mOnWithdrawDepositListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getWithdrawDepositInfo(cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a code of 0 counts as success; any other code forwards the server
                    // message to the failed callback, and loading is hidden on every path.
                    if (it.code == 0){
                        mOnWithdrawDepositListener?.hideLoading()
                        mOnWithdrawDepositListener?.getWithdrawDepositInfoSuccess(it)
                    }else{
                        mOnWithdrawDepositListener?.hideLoading()
                        mOnWithdrawDepositListener?.getWithdrawDepositInfoFailed(it.message)
                    }
                },{
                    mOnWithdrawDepositListener?.hideLoading()
                    mOnWithdrawDepositListener?.getWithdrawDepositInfoFailed(it.message)
                })
    }
    /**
     * 申请提现
     */
    override fun withdrawDeposit(onWithdrawDepositListener: WithdrawDepositActivityPresenter.OnWithdrawDepositListener,
                                 cleanerId: String,
                                 body: RequestBody) {
        if (mOnWithdrawDepositListener == null){
            mOnWithdrawDepositListener = onWithdrawDepositListener
        }
        mOnWithdrawDepositListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .withdrawDeposit(cleanerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0){
                        mOnWithdrawDepositListener?.hideLoading()
                        mOnWithdrawDepositListener?.withdrawDepositSuccess(it.message)
                    }else{
                        mOnWithdrawDepositListener?.hideLoading()
                        mOnWithdrawDepositListener?.withdrawDepositFailed(it.message)
                    }
                },{
                    mOnWithdrawDepositListener?.hideLoading()
                    mOnWithdrawDepositListener?.withdrawDepositFailed(it.message)
                })
    }

}
