/*
 * View side of phone binding: it supplies the request body, then receives user info or an error
 * message, plus loading toggles.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean

import okhttp3.RequestBody

interface BindPhoneActivityView {

    val bindPhoneBody : RequestBody

    fun bindPhoneSuccess(result : BaseModelV2<UserInfoBean>)

    fun bindPhoneFailed(message : String?)

    fun showLoading()

    fun hideLoading()
}
