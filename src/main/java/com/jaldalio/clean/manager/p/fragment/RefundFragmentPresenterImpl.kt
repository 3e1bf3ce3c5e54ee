/*
 * Passes a refund order list request from its view to a model it creates itself, with itself as
 * the listener. It then forwards the model's result, failure message and loading calls to the same
 * view without changing them.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundBean
import com.jaldalio.clean.manager.m.fragment.RefundFragmentModel
import com.jaldalio.clean.manager.m.fragment.RefundFragmentModelImpl
import com.jaldalio.clean.manager.v.fragment.RefundFragmentView

class RefundFragmentPresenterImpl(
    private val refundFragmentView: RefundFragmentView
) : RefundFragmentPresenter,
    RefundFragmentPresenter.OnRefundOrderListener {

    private val mRefundFragmentModel: RefundFragmentModel = RefundFragmentModelImpl()

    override fun getRefundOrderList(managerId: String, status: String, lastId: Int) {
        // The request returns nothing here; the outcome comes back only through the callbacks
        // below.
        mRefundFragmentModel.getRefundOrderList(
            this,
            managerId,
            status,
            lastId
        )
    }

    override fun getRefundOrderListSuccess(result: BaseModel<List<RefundBean>>) {
        refundFragmentView.getRefundOrderListSuccess(result)
    }

    override fun getRefundOrderListFailed(message: String?) {
        refundFragmentView.getRefundOrderListFailed(message)
    }

    override fun showLoading() {
        refundFragmentView.showLoading()
    }

    override fun hideLoading() {
        refundFragmentView.hideLoading()
    }
}
