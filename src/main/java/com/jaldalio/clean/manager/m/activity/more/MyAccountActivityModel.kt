/*
 * Declares the model contract for fetching a manager's account information by managerId.
 */
package com.jaldalio.clean.manager.m.activity.more

import com.jaldalio.clean.manager.p.activity.more.MyAccountActivityPresenter.OnMyAccountInfoListener

interface MyAccountActivityModel {
    fun getMyAccountInfo(onMyAccountInfoListener: OnMyAccountInfoListener, managerId: String)
}
