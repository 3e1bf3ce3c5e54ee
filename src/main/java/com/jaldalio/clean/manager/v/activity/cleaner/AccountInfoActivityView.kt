/*
 * Supplies manager and cleaner ids for an account info request, then receives the result, a
 * nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountInfoBean

interface AccountInfoActivityView {
    fun getManagerId(): String
    fun getCleanerId(): String

    fun getAccountInfoSuccess(result: BaseModel<AccountInfoBean>)

    fun getAccountInfoFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
