/*
 * Loads one wallet bill's detail through RetrofitUtils.retrofitService and reports it to an
 * OnWalletBillDetailListener. The request runs on the io scheduler and results arrive on the main
 * thread. Code 0 passes the whole model to the success callback. Otherwise the model's message, or
 * the error's message, goes to the failure callback. Loading is hidden first in each case.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillDetailPresenter.OnWalletBillDetailListener
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletBillDetailModelImpl:WalletBillDetailModel {
    /**
     * Kept from the first call only; a different listener passed in a later call is not used.
     */
    private var mOnWalletBillDetailListener:OnWalletBillDetailListener? = null

    override fun getWalletBillDetail(onWalletBillDetailListener: OnWalletBillDetailListener, billId: Int) {
        if (mOnWalletBillDetailListener == null){
            mOnWalletBillDetailListener = onWalletBillDetailListener
        }
        mOnWalletBillDetailListener?.showLoading()
        RetrofitUtils.retrofitService.getWalletBillDetail(billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (0 == model.code){
                        mOnWalletBillDetailListener?.hideLoading()
                        mOnWalletBillDetailListener?.getWalletBillDetailSuccess(model)
                    }else{
                        mOnWalletBillDetailListener?.hideLoading()
                        mOnWalletBillDetailListener?.getWalletBillDetailFailed(model.message)
                    }
                }){
                    throwable ->  mOnWalletBillDetailListener?.hideLoading()
                    mOnWalletBillDetailListener?.getWalletBillDetailFailed(throwable.message)
                }
    }
}
