/*
 * Declares getVersion, and a listener with only success and failure callbacks and no loading-state
 * methods.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.bean.VersionBean

interface UpdateVersionPresenter {

    fun getVersion()

    interface OnUpdateVersionListener {
        fun getVersionSuccess(result: VersionBean)

        fun getVersionFailed(message: String?)
    }
}
