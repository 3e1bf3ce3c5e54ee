/*
 * Callback contract for order search: supplies the cleaner id and a key string, then receives a
 * wrapped SearchOrderBean list or a nullable failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

interface SearchActivityView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getKey():String
    fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)
    fun getSearchOrderListFailed(message:String?)
}
