/*
 * Defines the bind-phone contract: bindPhone takes a request body, and OnBindPhoneListener
 * receives loading state and the success or failure result.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean
import okhttp3.RequestBody

interface BindPhoneActivityPresenter {

    interface OnBindPhoneListener {
        fun bindPhoneSuccess(result: BaseModelV2<UserInfoBean>)
        fun bindPhoneFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }

    fun bindPhone(body: RequestBody)
}
