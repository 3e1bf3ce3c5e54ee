/*
 * Declares how a clean-complete request body is sent and its outcome reported to an
 * OnCleanCompleteListener.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.CleanCompleteActivityPresenter
import okhttp3.RequestBody

interface CleanCompleteActivityModel{

    fun cleanComplete(onCleanCompleteListener: CleanCompleteActivityPresenter.OnCleanCompleteListener, body: RequestBody)
}
