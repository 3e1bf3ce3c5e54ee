/*
 * Declares the model contract for loading a manager's comment list from a managerId and a lastId.
 */
package com.jaldalio.clean.manager.m.activity.more

import com.jaldalio.clean.manager.p.activity.more.ManagerCommentActivityPresenter.OnManagerCommentListener

interface ManagerCommentActivityModel {
    fun getManagerCommentList(onManagerCommentListener: OnManagerCommentListener, managerId: String, lastId: Int)
}
