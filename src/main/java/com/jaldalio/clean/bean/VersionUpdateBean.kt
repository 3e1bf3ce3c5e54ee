package com.jaldalio.clean.bean

/**
 * Fields are read-only; use copy() to get a changed instance.
 */
data class VersionUpdateBean(val Title:String,
                             val ImageUrl:String,
                             val NavigationUrl:String)
