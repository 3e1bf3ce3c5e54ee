/*
 * Contract for requesting a manager's existing order list using lastId, three Int filter values
 * and a cleaner ID, with results reported to a presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ExistingOrderActivityPresenter

interface ExistingOrderActivityModel {

    fun getManagerExistingOrderList(onManagerExistingOrderListener: ExistingOrderActivityPresenter.OnManagerExistingOrderListener, managerId: String, lastId: Long, cleanerAllocation: Int, status: Int, waitService: Int, cleanerId: String)
}
