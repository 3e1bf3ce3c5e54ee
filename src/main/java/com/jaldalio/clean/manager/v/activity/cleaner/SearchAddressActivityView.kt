/*
 * Supplies a keyword and manager id for an address search, then receives the address list, a
 * nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchAddressBean

interface SearchAddressActivityView {
    fun getKeyword(): String
    fun getManagerId(): String

    fun getSearchAddressListSuccess(result: BaseModel<List<SearchAddressBean>>)

    fun getSearchAddressListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
