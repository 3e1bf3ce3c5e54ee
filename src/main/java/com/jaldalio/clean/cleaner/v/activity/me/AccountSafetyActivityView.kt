/*
 * Callback contract for unbinding WeChat: needs only the cleaner id and reports nullable success
 * or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.me

interface AccountSafetyActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun unBindWeChatSuccess(message: String?)
    fun unBindWeChatFailed(message:String?)
}
