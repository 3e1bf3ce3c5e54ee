/*
 * Contract for fetching account info by cleaner and manager IDs, with the outcome reported to a
 * presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.AccountInfoActivityPresenter

interface AccountInfoActivityModel {

    fun getAccountInfo(onAccountInfoListener: AccountInfoActivityPresenter.OnAccountInfoListener, cleanerId: String, managerId: String)
}
