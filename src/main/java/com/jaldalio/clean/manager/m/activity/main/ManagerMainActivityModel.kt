/*
 * Declares loading a manager's home data by id, with results reported to a presenter listener.
 */
package com.jaldalio.clean.manager.m.activity.main

import com.jaldalio.clean.manager.p.activity.main.ManagerMainActivityPresenter

interface ManagerMainActivityModel {
    fun getManagerHomeInfo(onManagerHomeInfoListener: ManagerMainActivityPresenter.OnManagerHomeInfoListener, managerId: String)

}
