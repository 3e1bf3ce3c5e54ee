/*
 * Contract for searching orders by a cleaner id and a key string, with a nested listener that
 * receives the wrapped result list, a failure message, or loading-state signals.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

interface SearchActivityPresenter {

    fun getSearchOrderList(cleanerId: String, key: String)

    interface OnSearchOrderListener {

        fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)

        fun getSearchOrderListFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }
}
