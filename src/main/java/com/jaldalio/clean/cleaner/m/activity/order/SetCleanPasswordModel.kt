/*
 * Contract for submitting a cleaning password as a prebuilt HTTP request body.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenter.OnSetCleanPasswordListener
import okhttp3.RequestBody

interface SetCleanPasswordModel {
    fun setCleanPassword(listener: OnSetCleanPasswordListener, body: RequestBody)
}
