/*
 * Declares a keyword search for addresses scoped to a manager, with results reported through the
 * presenter's search listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.SearchAddressActivityPresenter

/**
 * 属性 Model
 */
interface SearchAddressActivityModel {

    fun getSearchAddressList(onSearchAddressListener: SearchAddressActivityPresenter.OnSearchAddressListener,
                             keyword: String, managerId: String)
}
