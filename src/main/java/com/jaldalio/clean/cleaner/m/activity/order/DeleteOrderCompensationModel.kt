/*
 * Declares the delete-compensation call, which reports its outcome through the passed presenter
 * listener instead of returning it.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderCompensationPresenter
import okhttp3.RequestBody

interface DeleteOrderCompensationModel {
    fun deleteOrderCompensation(onDeleteOrderCompensationListener: DeleteOrderCompensationPresenter.OnDeleteOrderCompensationListener, body: RequestBody)
}
