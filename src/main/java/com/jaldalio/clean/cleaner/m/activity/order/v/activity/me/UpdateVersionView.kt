/*
 * Result callbacks for a version check: a BaseModel-wrapped VersionBean on success or a message on
 * failure, with no inputs or loading hooks.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.VersionBean

interface UpdateVersionView {

    fun getVersionSuccess(result: BaseModel<VersionBean>)
    fun getVersionFailed(message: String)

}
