package com.jaldalio.clean.manager.v.activity.cleaner

import okhttp3.RequestBody

/**
 * Status changes are sent with cleanerId and body only, without managerId.
 */
interface SettingCleanerActivityView {
    val cleanerId: String
    val body: RequestBody

    fun settingCleanerStatusSuccess(message: String?)

    fun settingCleanerStatusFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
