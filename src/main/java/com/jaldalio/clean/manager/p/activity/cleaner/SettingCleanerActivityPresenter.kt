/*
 * Declares a request to set a cleaner's status from a request body, and the callbacks that report
 * its outcome.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import okhttp3.RequestBody

interface SettingCleanerActivityPresenter {
	fun settingCleanerStatus(cleanerId: String, body: RequestBody)

	interface OnSettingCleanerStatusListener {
		fun showLoading()

		fun hideLoading()

		fun settingCleanerStatusSuccess(message: String?)

		fun settingCleanerStatusFailed(message: String?)
	}
}
