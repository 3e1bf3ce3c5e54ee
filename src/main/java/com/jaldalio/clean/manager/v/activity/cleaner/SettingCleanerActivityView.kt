/*
 * Supplies a cleaner id and a request body for setting a cleaner's status; both outcomes arrive as
 * nullable messages.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import okhttp3.RequestBody

interface SettingCleanerActivityView {
    fun getCleanerId(): String
    fun getBody(): RequestBody

    fun settingCleanerStatusSuccess(message: String?)

    fun settingCleanerStatusFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
