/*
 * Contract for loading one wallet bill's detail by id, reporting back through the presenter's
 * OnWalletBillDetailListener.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillDetailPresenter

interface WalletBillDetailModel {
    fun getWalletBillDetail(onWalletBillDetailListener: WalletBillDetailPresenter.OnWalletBillDetailListener, billId: Int)
}
