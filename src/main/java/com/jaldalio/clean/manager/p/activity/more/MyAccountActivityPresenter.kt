/*
 * Declares the contract for loading the manager's account information by manager id, with results
 * and loading-state changes delivered through the nested listener.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountBean

interface MyAccountActivityPresenter {

    interface OnMyAccountInfoListener {

        fun getMyAccountInfoSuccess(result: BaseModel<AccountBean>)

        fun getMyAccountInfoFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun getMyAccountInfo(managerId: String)
}
