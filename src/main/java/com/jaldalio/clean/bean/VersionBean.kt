/*
 * Holds version details in mutable properties with no JSON key annotations.
 */
package com.jaldalio.clean.bean

data class VersionBean(var desc: String,var downloadUrl: String, var isForce: Boolean, var title: String,
                       var versionName: String, var appSize: String, var versionCode: Int)
