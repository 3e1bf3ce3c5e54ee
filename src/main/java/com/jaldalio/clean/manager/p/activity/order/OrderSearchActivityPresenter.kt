/*
 * Declares the contract for searching a manager's orders by keyword, returning a list of search
 * results through the nested listener along with loading-state changes.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean

interface OrderSearchActivityPresenter {

    interface OnSearchManagerOrderListener {

        fun getSearchManagerOrderListSuccess(result: BaseModel<List<SearchOrderBean>>)

        fun getSearchManagerOrderListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }


    fun getSearchManagerOrderList(managerId: String, keyword: String)
}
