/*
 * Declares the fetch of a manager's home order list for a given type string, which is answered
 * through the listener.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerHomeFragmentPresenter

interface ManagerHomeFragmentModel {
    fun getManagerHomeOrderList(onManagerHomeOrderListener: ManagerHomeFragmentPresenter.OnManagerHomeOrderListener, managerId: String, type: String)
}
