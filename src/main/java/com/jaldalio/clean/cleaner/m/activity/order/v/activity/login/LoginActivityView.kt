/*
 * View side of login: it supplies the request body, then receives user info on success or a
 * possibly null error message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean

import okhttp3.RequestBody

interface LoginActivityView {

    val loginBody : RequestBody

    fun loginSuccess(result : BaseModelV2<UserInfoBean>)

    fun loginFailed(message : String?)

    fun showLoading()

    fun hideLoading()

}
