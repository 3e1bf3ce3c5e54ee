/*
 * Declares a paged fetch of one type of child message for a cleaner, and the listener that
 * receives the wrapped page, an error message or loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean

interface ChildMessagePresenter {

    fun getChildMessageList(cleanerId: String, type: Int, index: Int, count: Int)

    interface OnChildMessageListListener {

        fun getChildMessageListSuccess(result: BaseModel<List<ChildMessageBean>>)

        fun getChildMessageListFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
