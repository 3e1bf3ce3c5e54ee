/*
 * Declares bindWeChat, which takes a cleaner id and a wxCode string, and a listener whose success
 * callback delivers the whole BaseModel wrapper rather than bare data.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindWXBean

interface BindWXPresenter {

    fun bindWeChat(cleanerId: String, wxCode: String)

    interface OnBindWeChatListener{
        fun bindWeChatSuccess(result: BaseModel<BindWXBean>)

        fun bindWeChatFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
