/*
 * Declares one call that sends a manager id and a prepared request body for cleaner allocation,
 * and answers through the presenter's listener.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import okhttp3.RequestBody

interface ManagerAllocationCleanerModel {
    fun allocationCleaner(onManagerAllocationCleanerListener: ManagerAllocationCleanerPresenter.OnManagerAllocationCleanerListener, managerId: String, body: RequestBody)
}
