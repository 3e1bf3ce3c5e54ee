/*
 * Contract for searching a cleaner's orders by a key, reporting to a listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SearchActivityPresenter.OnSearchOrderListener

interface SearchActivityModel {
    fun getSearchOrderList(onSearchOrderListener: OnSearchOrderListener, cleanerId: String, key: String)
}
