/*
 * Routes the abandon and accept order requests through one model and one view. Both requests send
 * their body to the model with this presenter as listener, so the callbacks for either action come
 * back here. The shared showLoading and hideLoading serve both actions, and each callback is
 * passed straight to the view.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.AbandonAndAcceptModel
import com.jaldalio.clean.cleaner.m.activity.order.AbandonAndAcceptModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.AbandonAndAcceptOrderView
import okhttp3.RequestBody

class AbandonAndAcceptPresenterImpl(private val abandonAndAcceptOrderView: AbandonAndAcceptOrderView) : AbandonAndAcceptPresenter, AbandonAndAcceptPresenter.OnAbandonAndAcceptListener {

    private val mAbandonAndAcceptOrderModel: AbandonAndAcceptModel = AbandonAndAcceptModelImpl()

    override fun abandonOrder(body: RequestBody) {
        mAbandonAndAcceptOrderModel.abandonOrder(this, body)
    }

    override fun acceptOrder(body: RequestBody) {
        mAbandonAndAcceptOrderModel.acceptOrder(this, body)
    }

    override fun abandonOrderSuccess(message: String?) {
        abandonAndAcceptOrderView.abandonOrderSuccess(message)
    }

    override fun abandonOrderFailed(message: String?) {
        abandonAndAcceptOrderView.abandonOrderFailed(message)
    }

    /**
     * data is nullable and forwarded as is, so the view has to handle null as well as true and
     * false.
     */
    override fun acceptOrderSuccess(data: Boolean?) {
        abandonAndAcceptOrderView.acceptOrderSuccess(data)
    }

    override fun acceptOrderFailed(message: String?) {
        abandonAndAcceptOrderView.acceptOrderFailed(message)
    }

    override fun showLoading() {
        abandonAndAcceptOrderView.showLoading()
    }

    override fun hideLoading() {
        abandonAndAcceptOrderView.hideLoading()
    }

}
