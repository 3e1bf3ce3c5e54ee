/*
 * Callback contract for WeChat binding: supplies the cleaner id and WX code, then receives a
 * wrapped BindWXBean or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindWXBean

interface BindWXView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getWXCode():String
    fun bindWeChatSuccess(result: BaseModel<BindWXBean>)
    fun bindWeChatFailed(message:String?)
}
