/*
 * Callback contract for loading service info by cleaner id: loading toggles, then a wrapped
 * ServiceInfoBean or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceInfoBean

interface ServiceInfoActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getServiceInfoSuccess(result: BaseModel<ServiceInfoBean>)
    fun getServiceInfoFailed(message:String?)
}
