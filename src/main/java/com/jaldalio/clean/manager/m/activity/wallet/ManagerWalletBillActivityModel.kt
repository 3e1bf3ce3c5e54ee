/*
 * Declares two wallet bill operations that report to the same listener type: fetching the bill
 * list for a manager from a given lastId, and deleting one bill by id.
 */
package com.jaldalio.clean.manager.m.activity.wallet

import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletBillActivityPresenter

/**
 * 类说明  :服务商钱包，收入明细
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
interface ManagerWalletBillActivityModel {
    fun getManagerWalletBillList(onManagerWalletBillListener: ManagerWalletBillActivityPresenter.OnManagerWalletBillListener, managerId: String, lastId: Int)

    fun deleteManagerBill(onManagerWalletBillListener: ManagerWalletBillActivityPresenter.OnManagerWalletBillListener, billId: Int, managerId: String)
}
