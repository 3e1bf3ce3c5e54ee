/*
 * Stores the Application itself as the global Context in onCreate, which runs before any activity,
 * so screens and utils that read mContext later find it set; reading it before then throws, since
 * it is lateinit.
 */
package com.jaldalio.clean

import android.app.Application
import android.content.Context

/**
 * The application: holds the app-wide Context that screens and utils read before any screen is made.
 */
class AppContextHelper : Application() {
    companion object {
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }
}
