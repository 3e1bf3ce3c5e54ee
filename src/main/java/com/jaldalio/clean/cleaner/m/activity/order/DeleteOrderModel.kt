/*
 * Declares the delete-order call; results come back through the given presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenter
import okhttp3.RequestBody

interface DeleteOrderModel {
    fun deleteOrder(onDeleteOrderListener: DeleteOrderPresenter.OnDeleteOrderListener, body: RequestBody)
}
