/*
 * Forwards a status change for one cleaner to a model it creates, passing itself as the listener.
 * It then relays the model's success or failure message and its loading signals straight to the
 * view.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.manager.m.activity.cleaner.SettingCleanerActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.SettingCleanerActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.SettingCleanerActivityView
import okhttp3.RequestBody

class SettingCleanerActivityPresenterImpl(private val settingCleanerActivityView: SettingCleanerActivityView) : SettingCleanerActivityPresenter, SettingCleanerActivityPresenter.OnSettingCleanerStatusListener {

	/**
	 * Fixed at construction, so no other model can be supplied from outside.
	 */
	private val mSettingCleanerActivityModel: SettingCleanerActivityModel

	init {
		mSettingCleanerActivityModel = SettingCleanerActivityModelImpl()
	}

	override fun settingCleanerStatus(cleanerId: String, body: RequestBody) {
		mSettingCleanerActivityModel.settingCleanerStatus(this, cleanerId, body)
	}

	/**
	 * The message is nullable and is passed on as it is, so any fallback text is up to the view.
	 */
	override fun settingCleanerStatusSuccess(message: String?) {
		settingCleanerActivityView.settingCleanerStatusSuccess(message)
	}

	override fun settingCleanerStatusFailed(message: String?) {
		settingCleanerActivityView.settingCleanerStatusFailed(message)
	}

	override fun showLoading() {
		settingCleanerActivityView.showLoading()
	}

	override fun hideLoading() {
		settingCleanerActivityView.hideLoading()
	}
}
