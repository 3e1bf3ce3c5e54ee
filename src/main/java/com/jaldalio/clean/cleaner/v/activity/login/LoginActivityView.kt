/*
 * Callback contract for login: toggle loading, provide a LoginBody, then receive wrapped user info
 * or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.UserInfoBean

interface LoginActivityView{
    fun showLoading()
    fun hideLoading()
    fun getLoginBody(): LoginBody
    fun loginSuccess(result: BaseModelV2<UserInfoBean>)
    fun loginFailed(message:String?)
}
