/*
 * Presenter for three order actions that share one model and one view. Each action method passes
 * its body to the matching model method with this presenter as listener. Each of the six result
 * callbacks goes to the view method of the same name, so the pairing of request to callback is set
 * by name. The one loading pair is shared by all three actions.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.StartOffOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.StartOffOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.StartOffOrderView
import okhttp3.RequestBody

class StartOffOrderPresenterImpl(private val startOffOrderView: StartOffOrderView) : StartOffOrderPresenter, StartOffOrderPresenter.OnStartOffOrderListener {

    private val mStartOffOrderModel: StartOffOrderModel = StartOffOrderModelImpl()

    override fun startOffOrder(body: RequestBody) {
        mStartOffOrderModel.startOffOrder(this, body)
    }

    override fun abandonOrder(body: RequestBody) {
        mStartOffOrderModel.abandonOrder(this, body)
    }

    override fun acceptOrder(body: RequestBody) {
        mStartOffOrderModel.acceptOrder(this, body)
    }

    override fun abandonOrderSuccess(message: String?) {
        startOffOrderView.abandonOrderSuccess(message)
    }

    override fun abandonOrderFailed(message: String?) {
        startOffOrderView.abandonOrderFailed(message)
    }

    /**
     * Accept reports a nullable Boolean rather than a message. The value is passed on without
     * unwrapping, so a null reaches the view as null.
     */
    override fun acceptOrderSuccess(data: Boolean?) {
        startOffOrderView.acceptOrderSuccess(data)
    }

    override fun acceptOrderFailed(message: String?) {
        startOffOrderView.acceptOrderFailed(message)
    }

    override fun startOffOrderSuccess(message: String?) {
        startOffOrderView.startOffOrderSuccess(message)
    }

    override fun startOffOrderFailed(message: String?) {
        startOffOrderView.startOffOrderFailed(message)
    }

    override fun showLoading() {
        startOffOrderView.showLoading()
    }

    override fun hideLoading() {
        startOffOrderView.hideLoading()
    }
}
