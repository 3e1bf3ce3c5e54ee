/*
 * Declares the account-info request, keyed by a cleaner id and a manager id, and the callbacks
 * that report loading state and either the result or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountInfoBean

interface AccountInfoActivityPresenter {
    fun getAccountInfo(
        cleanerId: String,
        managerId: String
    )

    interface OnAccountInfoListener {
        fun showLoading()
        fun hideLoading()
        fun getAccountInfoSuccess(result: BaseModel<AccountInfoBean>)
        fun getAccountInfoFailed(message: String?)
    }
}
