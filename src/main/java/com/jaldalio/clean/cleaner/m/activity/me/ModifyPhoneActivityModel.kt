/*
 * Contract for sending an update body for a cleaner id, with the outcome reported through the
 * given presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.ModifyPhoneActivityPresenter
import okhttp3.RequestBody

interface ModifyPhoneActivityModel {
    fun modifyPhone(onModifyPhoneListener: ModifyPhoneActivityPresenter.OnModifyPhoneListener, cleanerId: String, body: RequestBody)
}
