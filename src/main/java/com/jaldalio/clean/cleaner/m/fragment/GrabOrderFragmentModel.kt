/*
 * Declares the grab-order model contract for listing grabbable orders for a cleaner, grabbing one
 * and abandoning one, each reporting back through the presenter's listener.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.GrabOrderFragmentPresenter
import okhttp3.RequestBody

interface GrabOrderFragmentModel {
    fun getGrabOrderList(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, cleanerId: String)

    fun grabOrder(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, body: RequestBody)

    fun abandonGradOrder(onGrabOrderListener: GrabOrderFragmentPresenter.OnGrabOrderListener, body: RequestBody)
}
