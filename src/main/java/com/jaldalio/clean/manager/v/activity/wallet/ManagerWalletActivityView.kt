package com.jaldalio.clean.manager.v.activity.wallet

import com.jaldalio.clean.base.BaseModel

/**
 * 管家钱包View
 */
interface ManagerWalletActivityView {
    /**
     * 显示dialog
     */
     fun showLoading()

    /**
     * 隐藏dialog
     */
     fun hideLoading()

    /**
     * 获取管家id
     */
     fun getManagerId(): String

    /**
     * 获取钱包信息成功
     */
     fun getWalletInfoSuccess(result: BaseModel<Float>)

    /**
     * 获取钱包信息失败
     */
     fun getWalletInfoFailed(message: String?)

}
