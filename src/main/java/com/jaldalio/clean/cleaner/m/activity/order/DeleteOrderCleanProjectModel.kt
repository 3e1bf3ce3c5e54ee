/*
 * Declares how a delete-clean-project request body is sent and its result reported to a listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCleanProjectPresenter
import okhttp3.RequestBody

interface DeleteOrderCleanProjectModel {

    fun deleteOrderCleanProject(onDeleteOrderCleanProjectListener: DeleteOrderCleanProjectPresenter.OnDeleteOrderCleanProjectListener, body: RequestBody)
}
