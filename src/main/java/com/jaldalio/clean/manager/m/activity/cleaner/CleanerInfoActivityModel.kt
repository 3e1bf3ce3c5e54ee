/*
 * Contract for fetching one cleaner's details for a manager, reported to a presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.CleanerInfoActivityPresenter

interface CleanerInfoActivityModel {

    fun getCleanerInfo(onCleanerInfoListener: CleanerInfoActivityPresenter.OnCleanerInfoListener, cleanerId: String, managerId: String)
}
