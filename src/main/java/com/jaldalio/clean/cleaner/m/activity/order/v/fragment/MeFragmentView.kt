/*
 * Contract for the profile screen: loading toggles, home info result or error, cleaner id, and a
 * member detail callback taking a UserInfoBean with no failure counterpart.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.UserInfoBean

interface MeFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getHomeInfoSuccess(result: BaseModel<MeBean>)
    fun getHomeInfoFailed(message: String)
    fun getCleanerId(): String
    fun getMemberDetailSuccess(data: UserInfoBean)
}
