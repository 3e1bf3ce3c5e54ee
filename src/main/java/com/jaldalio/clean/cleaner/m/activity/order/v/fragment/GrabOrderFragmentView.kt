/*
 * Contract for the order-grabbing list screen: loading toggles, the list result or an error
 * message, and separate success and failure callbacks for grabbing and for abandoning an order.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.GrabOrderBean

import okhttp3.RequestBody

interface GrabOrderFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getGrabOrderListSuccess(result: BaseModel<List<GrabOrderBean>>)
    fun getGrabOrderListFailed(message: String)
    fun grabOrderSuccess(message: String)
    fun grabOrderFailed(message: String)
    /**
     * Grabbing and abandoning each have their own RequestBody getter, so the implementer builds
     * the two payloads separately.
     */
    fun grabOrderBody(): RequestBody
    fun abandonGrabOrderSuccess(message: String)
    fun abandonGrabFailed(message: String)
    fun abandonGrabOrderBody(): RequestBody
    fun getCleanerId(): String
    fun getOrderId(): Long
}
