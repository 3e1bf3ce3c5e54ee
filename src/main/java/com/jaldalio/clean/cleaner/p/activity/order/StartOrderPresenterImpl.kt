/*
 * Start-order presenter that sends the body to its model with itself as listener. It relays the
 * Boolean result, failure message and loading signals to the view unchanged.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.StartOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.StartOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.StartOrderView
import okhttp3.RequestBody

class StartOrderPresenterImpl(private val startOrderView: StartOrderView) : StartOrderPresenter, StartOrderPresenter.OnStartOrderListener {

    private val mStartOrderModel: StartOrderModel = StartOrderModelImpl()

    override fun startOrder(body: RequestBody) {
        mStartOrderModel.startOrder(this, body)
    }

    /**
     * A null or false data value still goes out on the success path; the presenter does not branch
     * on it.
     */
    override fun startOrderSuccess(data: Boolean?) {
        startOrderView.startOrderSuccess(data)
    }

    override fun startOrderFailed(message: String?) {
        startOrderView.startOrderFailed(message)
    }

    override fun showLoading() {
        startOrderView.showLoading()
    }

    override fun hideLoading() {
        startOrderView.hideLoading()
    }
}
