/*
 * Declares the profile screen contract: one request for a cleaner's personal info, and a listener
 * with success, failure, member detail and loading callbacks.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.UserInfoBean

interface MeFragmentPresenter {
    /**
     * 获取个人信息
     */
    fun getMeInfo(cleanerId: String)

    /**
     * Me信息请求回调
     */
    interface OnMeInfoListener {
        fun getMeInfoSuccess(result: BaseModel<MeBean>)

        fun getMeInfoFailed(message: String?)

        // Member details arrive as a nullable UserInfoBean without a BaseModel wrapper, and no
        // request in this interface is named for them.
        fun getMemberDetailsuccess(data: UserInfoBean?)
        /**
         * 显示等待弹窗
         */
        fun showLoading()

        /**
         * 隐藏等待弹窗
         */
        fun hideLoading()
    }
}
