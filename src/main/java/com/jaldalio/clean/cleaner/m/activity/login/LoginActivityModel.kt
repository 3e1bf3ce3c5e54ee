/*
 * Declares the login operation, which takes a LoginBody and reports the result to the presenter's
 * login listener.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.cleaner.p.activity.login.LoginActivityPresenter

interface LoginActivityModel {
    fun login(onLoginListener: LoginActivityPresenter.OnLoginListener, body: LoginBody)
}
