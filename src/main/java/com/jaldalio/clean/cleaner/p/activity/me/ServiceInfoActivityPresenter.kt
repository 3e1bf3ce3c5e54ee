/*
 * Declares getServiceInfo for a cleaner id, and a listener whose success callback delivers a
 * BaseModel wrapping a ServiceInfoBean and whose failure callback gives a nullable message.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ServiceInfoBean

interface ServiceInfoActivityPresenter {

    fun getServiceInfo(cleanerId: String)

    interface OnServiceInfoListener{
        fun getServiceInfoSuccess(result: BaseModel<ServiceInfoBean>)

        fun getServiceInfoFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
