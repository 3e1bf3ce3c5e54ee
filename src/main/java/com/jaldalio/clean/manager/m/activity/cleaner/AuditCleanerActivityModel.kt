/*
 * Contract for loading the list of cleaners awaiting audit for a manager, with results reported to
 * a presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.AuditCleanerActivityPresenter

interface AuditCleanerActivityModel {

    fun getAuditCleanerList(onAuditCleanerListListener: AuditCleanerActivityPresenter.OnAuditCleanerListListener, managerId: String)
}
