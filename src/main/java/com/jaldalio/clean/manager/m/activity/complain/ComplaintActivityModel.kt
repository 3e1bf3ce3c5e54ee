/*
 * Declares how a manager's complaint list is fetched, with results reported to a presenter
 * listener.
 */
package com.jaldalio.clean.manager.m.activity.complain

import com.jaldalio.clean.manager.p.activity.complain.ComplaintActivityPresenter

interface ComplaintActivityModel {
    fun getComplaintList(onComplaintListListener: ComplaintActivityPresenter.OnComplaintListListener, managerId: String)
}
