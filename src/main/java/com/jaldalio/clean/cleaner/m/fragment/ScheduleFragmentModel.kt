/*
 * Declares the model call that fetches a cleaner's schedule list for the presenter's listener.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenter

interface  ScheduleFragmentModel {
    fun getScheduleList(onScheduleListener: ScheduleFragmentPresenter.OnScheduleListener, cleanerId: String)
}
