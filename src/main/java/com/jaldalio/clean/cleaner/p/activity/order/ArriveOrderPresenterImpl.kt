/*
 * Forwards an arrival request body to its model with this presenter as listener. It then relays
 * the success message, the failure message and the loading signals to the view without changes.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.ArriveOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.ArriveOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.ArriveOrderView
import okhttp3.RequestBody

class ArriveOrderPresenterImpl(private val arriveOrderView: ArriveOrderView) : ArriveOrderPresenter, ArriveOrderPresenter.OnArriveOrderListener {

    /**
     * Created with the presenter and held for its lifetime.
     */
    private val mArriveOrderModel: ArriveOrderModel = ArriveOrderModelImpl()

    override fun arriveOrder(body: RequestBody) {
        mArriveOrderModel.arriveOrder(this, body)
    }

    override fun arriveOrderSuccess(message: String?) {
        arriveOrderView.arriveOrderSuccess(message)
    }

    override fun arriveOrderFailed(message: String?) {
        arriveOrderView.arriveOrderFailed(message)
    }

    override fun showLoading() {
        arriveOrderView.showLoading()
    }

    override fun hideLoading() {
        arriveOrderView.hideLoading()
    }

}
