/*
 * Receives a VersionBean on success or a nullable message on failure; no loading callbacks.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import com.jaldalio.clean.bean.VersionBean

interface UpdateVersionView {
    fun getVersionSuccess(result: VersionBean)
    fun getVersionFailed(message:String?)
}
