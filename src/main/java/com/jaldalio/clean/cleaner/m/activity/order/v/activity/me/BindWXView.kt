/*
 * Screen contract for WeChat binding: supplies the cleaner id and a WeChat code, toggles loading,
 * and receives a BaseModel-wrapped BindWXBean on success or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindWXBean

interface BindWXView {

    fun getCleanerId():String
    fun getWXCode(): String
    fun showLoading()
    fun hideLoading()
    fun bindWeChatSuccess(result: BaseModel<BindWXBean>)
    fun bindWeChatFailed(message: String)

}
