/*
 * Screen contract for loading service info: supplies the cleaner id, toggles loading, and receives
 * a BaseModel-wrapped ServiceInfoBean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceInfoBean

interface ServiceInfoActivityView {

    fun getCleanerId(): String
    fun showLoading()
    fun hideLoading()
    fun getServiceInfoSuccess(result: BaseModel<ServiceInfoBean>)
    fun getServiceInfoFailed(message: String)

}
