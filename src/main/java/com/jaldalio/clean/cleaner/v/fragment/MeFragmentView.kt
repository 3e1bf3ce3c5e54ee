/*
 * Contract for the Me tab: it supplies the cleaner ID and receives the tab's summary model or a
 * failure message. A separate callback delivers personal info, which may be null.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.UserInfoBean

/**
 * 我
 */
interface MeFragmentView {

    fun getCleanerId(): String

    fun showLoading()

    fun hideLoading()

    // 获取 我 界面信息
    fun getHomeInfoSuccess(result: BaseModel<MeBean>)
    fun getHomeInfoFailed(message: String?)

    // 获取个人信息
    fun getMemberDetailSuccess(data: UserInfoBean?)


}
