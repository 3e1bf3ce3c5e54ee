/*
 * Data-access contract for the bill screen: each call takes the presenter's OnWalletBillListener
 * to report back, either listing bills for a cleaner and lastId or deleting one bill.
 */
package com.jaldalio.clean.cleaner.m.activity.wallet

import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillActivityPresenter

interface WalletBillActivityModel {
    fun getWalletBillList(onWalletBillListener: WalletBillActivityPresenter.OnWalletBillListener, cleanerId: String, lastId: Int)
    fun deleteBill(onWalletBillListener: WalletBillActivityPresenter.OnWalletBillListener, billId: Int, cleanerId: String)
}
