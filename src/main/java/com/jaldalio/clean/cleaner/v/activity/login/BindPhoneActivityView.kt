/*
 * Callback contract for binding a phone: toggle loading, supply the request body, then receive
 * wrapped user info or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean
import okhttp3.RequestBody

interface BindPhoneActivityView{
    fun showLoading()
    fun hideLoading()
    fun getBindPhoneBody():RequestBody
    fun bindPhoneSuccess(result: BaseModelV2<UserInfoBean>)
    fun bindPhoneFailed(message:String?)
}
