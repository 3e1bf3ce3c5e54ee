/*
 * Declares two order actions, abandoning and accepting; each sends a request body and reports its
 * outcome through the presenter's listener rather than a return value.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenter
import okhttp3.RequestBody

interface AbandonAndAcceptModel {

    fun abandonOrder(onAbandonAndAcceptListener: AbandonAndAcceptPresenter.OnAbandonAndAcceptListener, body: RequestBody)

    fun acceptOrder(onAbandonAndAcceptListener: AbandonAndAcceptPresenter.OnAbandonAndAcceptListener, body: RequestBody)

}
