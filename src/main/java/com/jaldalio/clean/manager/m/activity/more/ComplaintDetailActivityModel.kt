/*
 * Declares the model contract for loading one complaint's detail, reporting back through the
 * presenter's listener.
 */
package com.jaldalio.clean.manager.m.activity.more

import com.jaldalio.clean.manager.p.activity.more.ComplaintDetailActivityPresenter.OnComplaintDetailListener

interface ComplaintDetailActivityModel {
    fun getComplaintDetail(onComplaintDetailListener: OnComplaintDetailListener, managerId: String, id: Int)
}
