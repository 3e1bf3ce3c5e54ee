/*
 * Contract for binding WeChat to a cleaner with wxCode and reporting the outcome to a listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.BindWXPresenter

interface BindWXModel {
    fun bindWeChat(
        onBindWXPresenter: BindWXPresenter.OnBindWeChatListener,
        cleanerId: String,
        wxCode: String
    )
}
