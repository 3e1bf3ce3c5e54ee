/*
 * Supplies a manager id for the home info request, then receives the result, a nullable failure
 * message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.main

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerHomeBean

interface ManagerMainActivityView {
    fun getManagerId(): String

    fun getManagerHomeInfoSuccess(result: BaseModel<ManagerHomeBean>)

    fun getManagerHomeInfoFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
