/*
 * Supplies a manager id and a request body, which may be null, for adding a cleaner; both outcomes
 * arrive as nullable messages.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import okhttp3.RequestBody

interface NewCleanerActivityView {
    fun getManagerId(): String

    fun newCleanerSuccess(message: String?)

    fun newCleanerFailed(message: String?)

    fun newCleanerBody(): RequestBody?

    fun showLoading()

    fun hideLoading()
}
