/*
 * Contract for submitting a manager's resident-address change as a prepared request body and
 * reporting the outcome to a listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ChangeAddressActivityPresenter
import okhttp3.RequestBody

interface ChangeAddressActivityModel {

    fun changeAddress(onChangeAddressListener: ChangeAddressActivityPresenter.OnChangeAddressListener, managerId: String, body: RequestBody)
}
