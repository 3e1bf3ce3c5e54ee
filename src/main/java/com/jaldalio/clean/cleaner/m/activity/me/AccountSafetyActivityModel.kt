/*
 * Contract for unbinding WeChat from a cleaner by cleanerId and reporting the outcome to a
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.AccountSafetyActivityPresenter

interface AccountSafetyActivityModel {
    fun unBindWeChat(
        onUnBindWeChatListener: AccountSafetyActivityPresenter.OnUnBindWeChatListener,
        cleanerId: String
    )
}
