/*
 * Contract for reporting a finished cleaning: one request call taking a prepared body, plus the
 * callbacks its result arrives through.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import okhttp3.RequestBody

interface CleanCompleteActivityPresenter {

    fun cleanComplete(body: RequestBody)

    interface OnCleanCompleteListener {

        fun cleanCompleteSuccess(message: String?)

        fun cleanCompleteFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
