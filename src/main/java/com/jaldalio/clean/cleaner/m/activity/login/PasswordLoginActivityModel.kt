/*
 * Declares password login with a mobile number and a password, and reports the result to the
 * presenter's login listener.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.PasswordLoginActivityPresenter

interface PasswordLoginActivityModel {
    fun login(onLoginListener: PasswordLoginActivityPresenter.OnLoginListener, mobile: String, password: String)
}
