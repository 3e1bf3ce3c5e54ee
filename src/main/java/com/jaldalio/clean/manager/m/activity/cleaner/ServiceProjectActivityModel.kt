/*
 * Declares two calls for a cleaner's service items under a manager: one reads the current info and
 * one changes it with a request body. Both report through the same presenter listener type.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ServiceProjectActivityPresenter

import okhttp3.RequestBody

interface ServiceProjectActivityModel {
    fun getServiceProjectInfo(onServiceProjectListener: ServiceProjectActivityPresenter.OnServiceProjectListener,
                              managerId: String, cleanerId: String)

    fun changeServiceProjectInfo(onServiceProjectListener: ServiceProjectActivityPresenter.OnServiceProjectListener,
                                 managerId: String, cleanerId: String, body: RequestBody)
}
