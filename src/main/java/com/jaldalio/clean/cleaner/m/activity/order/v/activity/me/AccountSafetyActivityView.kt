/*
 * Screen contract for unbinding WeChat: supplies the cleaner id, toggles loading, and receives a
 * success or failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

interface AccountSafetyActivityView {

    fun getCleanerId(): String
    fun showLoading()
    fun hideLoading()
    fun unBindWeChatSuccess(message: String)
    fun unBindWeChatFailed(message: String)

}
