/*
 * Declares the request that sets a cleaner's status by sending a prepared request body for that
 * cleaner, with the result reported through the presenter's status listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.SettingCleanerActivityPresenter

import okhttp3.RequestBody

interface SettingCleanerActivityModel {
    fun settingCleanerStatus(onSettingCleanerStatusListener: SettingCleanerActivityPresenter.OnSettingCleanerStatusListener,
                             cleanerId: String, body: RequestBody)
}
