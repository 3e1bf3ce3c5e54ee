/*
 * Loads a manager's wallet bill list and deletes single bills, running each request on an IO
 * thread and delivering its result on the main thread. Both methods share one stored listener, set
 * by whichever method is called first, so list results and delete results reach the same listener.
 * Every request shows loading, then hides it before calling the matching success or failed
 * callback.
 */
package com.jaldalio.clean.manager.m.activity.wallet

import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletBillActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类说明  :服务商钱包
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
class ManagerWalletBillActivityModelImpl : ManagerWalletBillActivityModel {


    /**
     * Shared by both methods, and once set it is never replaced by later listener arguments.
     */
    private var mOnWalletBillListener: ManagerWalletBillActivityPresenter.OnManagerWalletBillListener? = null

    override fun getManagerWalletBillList(onManagerWalletBillListener: ManagerWalletBillActivityPresenter.OnManagerWalletBillListener, managerId: String, lastId: Int) {
        if (mOnWalletBillListener == null) {
            mOnWalletBillListener = onManagerWalletBillListener
        }
        mOnWalletBillListener?.showLoading()
        // lastId and managerId are forwarded unchanged, and no range check is made on lastId here.
        RetrofitUtils.getRetrofitService()
                .getManagerBillList(managerId, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 0 hands the whole bill list response to the listener, and other codes
                    // report only the message.
                    if (it.code == 0) {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.getManagerBillListSuccess(it)
                    } else {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.getManagerBillListFailed(it.message)
                    }
                }, {
                    mOnWalletBillListener?.hideLoading()
                    mOnWalletBillListener?.getManagerBillListFailed(it.message)
                })
    }

    override fun deleteManagerBill(onManagerWalletBillListener: ManagerWalletBillActivityPresenter
                                   .OnManagerWalletBillListener, billId: Int, managerId: String) {
        if (mOnWalletBillListener == null) {
            mOnWalletBillListener = onManagerWalletBillListener
        }
        mOnWalletBillListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .deleteManagerBill(billId, managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A successful delete reports only the server message, not the response body,
                    // and nothing in this class refreshes the list afterwards.
                    if (it.code == 0) {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.deleteManagerBillSuccess(it.message)
                    } else {
                        mOnWalletBillListener?.hideLoading()
                        mOnWalletBillListener?.deleteManagerBillFailed(it.message)
                    }
                }, {
                    // Failures of the delete request go to deleteManagerBillFailed, not to the
                    // list failure callback.
                    mOnWalletBillListener?.hideLoading()
                    mOnWalletBillListener?.deleteManagerBillFailed(it.message)
                })
    }
}
