/*
 * Declares how a manager's wallet information is loaded and its outcome reported to a listener.
 */
package com.jaldalio.clean.manager.m.activity.wallet

import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletActivityPresenter

/**
 * 类说明  :服务商钱包
 */
interface ManagerWalletActivityModel {
    open fun getWalletInfo(onManagerWalletInfoListener: ManagerWalletActivityPresenter.OnWalletInfoListener, managerId: String)
}
