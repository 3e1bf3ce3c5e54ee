/*
 * Declares the new-cleaner request, which sends a prepared body for a manager id, and its loading
 * and outcome callbacks.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import okhttp3.RequestBody

interface NewCleanerActivityPresenter {
    fun newCleaner(managerId:String,body: RequestBody)
    interface OnNewCleanerListener {
        fun showLoading()
        fun hideLoading()
        fun newCleanerSuccess(message: String?)
        fun newCleanerListFailed(message: String?)
    }
}
