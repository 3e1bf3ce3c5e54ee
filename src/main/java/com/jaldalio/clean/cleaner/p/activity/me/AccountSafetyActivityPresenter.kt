/*
 * Declares unBindWeChat for a cleaner id, and the listener that receives its outcome and
 * loading-state signals.
 */
package com.jaldalio.clean.cleaner.p.activity.me

interface AccountSafetyActivityPresenter {

    fun unBindWeChat(cleanerId: String)

    interface OnUnBindWeChatListener{
        fun unBindWeChatSuccess(message: String?)

        fun unBindWeChatFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
