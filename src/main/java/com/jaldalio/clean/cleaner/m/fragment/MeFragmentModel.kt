/*
 * Declares the model call that loads a cleaner's member details.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.MeFragmentPresenter

interface MeFragmentModel {
    fun getMeInfo(onMeInfoListener: MeFragmentPresenter.OnMeInfoListener, cleanerId: String)
}
