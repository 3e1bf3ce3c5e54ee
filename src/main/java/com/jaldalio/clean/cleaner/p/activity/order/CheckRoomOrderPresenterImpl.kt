/*
 * Relays a room-check request from the view to the model and carries the model's answers back to
 * the view. The presenter hands itself to the model as the listener, so the success, failure and
 * loading callbacks land here and pass unchanged to the CheckRoomOrderView given at construction.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.CheckRoomOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.CheckRoomOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.CheckRoomOrderView

import okhttp3.RequestBody

class CheckRoomOrderPresenterImpl(private val checkRoomOrderView: CheckRoomOrderView) : CheckRoomOrderPresenter, CheckRoomOrderPresenter.OnCheckRoomOrderListener {

    /**
     * Each presenter instance builds and keeps its own model, so no model is shared between
     * presenters.
     */
    private val mStartOrderModel: CheckRoomOrderModel = CheckRoomOrderModelImpl()

    override fun checkRoomOrder(body: RequestBody) {
        mStartOrderModel.checkRoomOrder(this, body)
    }

    override fun checkRoomOrderSuccess(data: Boolean?) {
        checkRoomOrderView.checkRoomOrderSuccess(data)
    }

    override fun checkRoomOrderFailed(message: String?) {
        checkRoomOrderView.checkRoomOrderFailed(message)
    }

    override fun showLoading() {
        checkRoomOrderView.showLoading()
    }

    override fun hideLoading() {
        checkRoomOrderView.hideLoading()
    }
}
