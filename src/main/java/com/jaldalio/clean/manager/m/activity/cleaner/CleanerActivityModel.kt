/*
 * Contract for fetching a manager's cleaner list, with the result delivered through a presenter
 * listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.CleanerActivityPresenter

interface CleanerActivityModel {

    fun getCleanerList(onCleanerListListener: CleanerActivityPresenter.OnCleanerListListener, managerId: String)
}
