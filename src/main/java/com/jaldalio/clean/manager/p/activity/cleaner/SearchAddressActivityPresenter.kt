/*
 * Declares the address search request, taking a keyword and a manager id, and the callbacks that
 * report loading state and either matching addresses or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchAddressBean

interface SearchAddressActivityPresenter {

    fun getSearchAddressList(
        keyword: String,
        managerId: String
    )

    interface OnSearchAddressListener {
        fun showLoading()
        fun hideLoading()
        fun getSearchAddressListSuccess(result: BaseModel<List<SearchAddressBean>>)
        fun getSearchAddressListFailed(message: String?)
    }
}
