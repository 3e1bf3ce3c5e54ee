/*
 * Fetches and deletes wallet bills through RetrofitUtils.retrofitService and forwards each outcome
 * to an OnWalletBillListener. Both methods share one stored listener. Each shows loading before
 * the request, runs the request on the io scheduler and delivers the result on the Android main
 * thread. A response with code 0 counts as success. Any other code, or a thrown error, hides
 * loading and reports a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillActivityPresenter.OnWalletBillListener
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletBillActivityModelImpl : WalletBillActivityModel {
    /**
     * Set by whichever method runs first and kept for the life of the instance; while it is
     * non-null, the listener arguments of later calls are not used.
     */
    private var mOnWalletBillListener: OnWalletBillListener? = null
    override fun getWalletBillList(onWalletBillListener: OnWalletBillListener, cleanerId: String, lastId: Int) {
        if (mOnWalletBillListener == null) {
            mOnWalletBillListener = onWalletBillListener
        }
        // Loading is shown before subscribing, so every path below must call hideLoading once; the
        // success, non-zero code and error branches each do.
        mOnWalletBillListener?.showLoading()
        RetrofitUtils.retrofitService.getBillList(cleanerId, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (0 == model.code) {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.getBillListSuccess(model)
                    } else {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.getBillListFailed(model.message)
                    }
                }) { throwable ->
                    mOnWalletBillListener?.hideLoading()
                    // Errors from the request arrive here instead of a response; the throwable's
                    // message is forwarded, and Kotlin types it as nullable.
                    mOnWalletBillListener?.getBillListFailed(throwable.message)
                }
    }

    override fun deleteBill(onWalletBillListener: OnWalletBillListener, billId: Int, cleanerId: String) {
        if (mOnWalletBillListener == null) {
            mOnWalletBillListener = onWalletBillListener
        }
        mOnWalletBillListener?.showLoading()
        RetrofitUtils.retrofitService.deleteBill(billId, cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (0 == model.code) {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.deleteBillSuccess(model.message)
                    } else {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.deleteBillFailed(model.message)
                    }
                }) { throwable ->
                    mOnWalletBillListener?.hideLoading()
                    mOnWalletBillListener?.deleteBillFailed(throwable.message)
                }
    }
}
