/*
 * Contract for fetching service info for a cleaner id, reporting through the given listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.ServiceInfoActivityPresenter

interface ServiceInfoActivityModel {
    fun getServiceInfo(onServiceInfoListener: ServiceInfoActivityPresenter.OnServiceInfoListener, cleanerId: String)
}
