/*
 * Supplies a manager id for the account info request, then receives the result, a nullable failure
 * message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountBean

interface MyAccountActivityView {
    fun getManagerId(): String

    fun getMyAccountInfoSuccess(result: BaseModel<AccountBean>)

    fun getMyAccountInfoFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
