/*
 * Contract for fetching the app version, reporting through the given update listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenter

interface UpdateVersionModel {
    fun getVersion(onUpdateVersionListener: UpdateVersionPresenter.OnUpdateVersionListener)
}
