/*
 * Connects a refund screen to its model: refund forwards the body to a RefundActivityModelImpl and
 * passes this presenter as the listener. Each listener callback relays its argument unchanged to
 * the same-named method on the view.
 */
package com.jaldalio.clean.manager.p.activity.refund

import com.jaldalio.clean.manager.m.activity.refund.RefundActivityModel
import com.jaldalio.clean.manager.m.activity.refund.RefundActivityModelImpl
import com.jaldalio.clean.manager.v.activity.refund.RefundActivityView
import okhttp3.RequestBody

class RefundActivityPresenterImpl(refundActivityView: RefundActivityView) : RefundActivityPresenter,
    RefundActivityPresenter.OnRefundListener {

    private val refundActivityView: RefundActivityView = refundActivityView
    /**
     * Created once per presenter, so every refund call from this instance goes through the same
     * model object.
     */
    private val mRefundActivityModel: RefundActivityModel = RefundActivityModelImpl()

    override fun refund(body: RequestBody) {
        mRefundActivityModel.refund(this, body)
    }

    override fun refundSuccess(info: String?) {
        refundActivityView.refundSuccess(info)
    }

    override fun refundFailed(info: String?) {
        refundActivityView.refundFailed(info)
    }

    override fun showLoading() {
        refundActivityView.showLoading()
    }

    override fun hideLoading() {
        refundActivityView.hideLoading()
    }
}
