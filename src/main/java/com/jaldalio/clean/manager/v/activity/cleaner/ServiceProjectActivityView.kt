/*
 * Serves two requests, one reading service project info and one changing it. The screen supplies
 * the ids and a request body. The read returns a full result, while the change reports only
 * nullable messages.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceProjectBean

import okhttp3.RequestBody

interface ServiceProjectActivityView {
    fun getManagerId(): String
    fun getCleanerId(): String
    fun getBody(): RequestBody

    fun getServiceProjectInfoSuccess(result: BaseModel<ServiceProjectBean>)

    fun getServiceProjectInfoFailed(message: String?)

    fun changeServiceProjectInfoSuccess(message: String?)

    fun changeServiceProjectInfoFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
