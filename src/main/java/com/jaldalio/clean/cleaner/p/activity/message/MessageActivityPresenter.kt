/*
 * Declares a message list request that carries a separate base index for the order, income, fine
 * and notify groups, plus a listener for its result and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MessageBean

interface MessageActivityPresenter {

    fun getMessageList(cleanerId: String, orderBaseIndex: Int, incomeBaseIndex: Int, fineBaseIndex: Int, notifyBaseIndex: Int)

    interface OnMessageListListener {

        fun getMessageListSuccess(result: BaseModel<List<MessageBean>>)

        fun getMessageListFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
