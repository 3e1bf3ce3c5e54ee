/*
 * Declares the request that adds a cleaner under a manager by posting a prepared request body,
 * with the result reported through the presenter's listener.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.NewCleanerActivityPresenter

import okhttp3.RequestBody

/**
 * 新增保洁员 Model
 */
interface NewCleanerActivityModel {

    fun newCleaner(onNewCleanerListener: NewCleanerActivityPresenter.OnNewCleanerListener, managerId: String,
                   body: RequestBody)
}
