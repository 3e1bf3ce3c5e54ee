/*
 * Declares the contract for fetching a manager's wallet information; success yields a BaseModel
 * wrapping a Float, and failure yields a nullable message.
 */
package com.jaldalio.clean.manager.p.activity.wallet

import com.jaldalio.clean.base.BaseModel

interface ManagerWalletActivityPresenter {

    interface OnWalletInfoListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取钱包信息请求成功回调
         */
        fun getWalletInfoSuccess(result: BaseModel<Float>)

        /**
         * 获取钱包信息请求失败回调
         */
        fun getWalletInfoFailed(errorMsg: String?)
    }

    fun getWalletInfo(managerId: String)
}
