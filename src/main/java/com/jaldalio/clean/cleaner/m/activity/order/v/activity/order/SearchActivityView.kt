/*
 * Screen contract for searching orders by a key: supplies cleaner id and key, toggles loading, and
 * receives a BaseModel-wrapped SearchOrderBean list, unlike the unwrapped lists elsewhere, or an
 * error message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

interface SearchActivityView {

    fun getCleanerId(): String
    fun getKey(): String
    fun showLoading()
    fun hideLoading()
    fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)
    fun getSearchOrderListFailed(message: String)

}
