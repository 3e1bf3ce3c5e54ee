/*
 * Declares the single operation for submitting a phone-binding request body and reporting its
 * outcome to a presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.BindPhoneActivityPresenter
import okhttp3.RequestBody

interface BindPhoneActivityModel {
    fun bindPhone(onBindPhoneListener: BindPhoneActivityPresenter.OnBindPhoneListener, body: RequestBody)
}
