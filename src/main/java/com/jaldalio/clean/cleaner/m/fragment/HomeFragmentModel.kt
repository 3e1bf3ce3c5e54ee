/*
 * Declares the home model contract for loading home info, fetching orders and grabbing an order,
 * each reporting through the presenter's home-info listener.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.HomeFragmentPresenter
import okhttp3.RequestBody

interface HomeFragmentModel {

    /**
     * sourceType and orderStatus are nullable, so implementations must handle null values.
     */
    fun getHomeInfo(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, cleanerId: String, sourceType: Int?, orderStatus: Int?)

    /**
     * Takes the same nullable filters as getHomeInfo, plus a nullable lastOrderId.
     */
    fun getOrders(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, cleanerId: String, sourceType: Int?, orderStatus: Int?, lastOrderId: Long?)

    fun grabOrder(onHomeInfoListener: HomeFragmentPresenter.OnHomeInfoListener, body: RequestBody)
}
