/*
 * Bridges the refund detail screen and RefundDetailActivityModelImpl. getRefundDetail passes the
 * order id and manager id straight to the model, along with this presenter as the listener. The
 * success, failure and loading callbacks each forward to the matching view method without
 * inspecting or changing the data.
 */
package com.jaldalio.clean.manager.p.activity.refund

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundDetailBean
import com.jaldalio.clean.manager.m.activity.refund.RefundDetailActivityModel
import com.jaldalio.clean.manager.m.activity.refund.RefundDetailActivityModelImpl
import com.jaldalio.clean.manager.v.activity.refund.RefundDetailActivityView

class RefundDetailActivityPresenterImpl(refundDetailActivityView: RefundDetailActivityView) :
    RefundDetailActivityPresenter,
    RefundDetailActivityPresenter.OnRefundDetailListener {

    private val refundDetailActivityView: RefundDetailActivityView = refundDetailActivityView
    /**
     * One model instance per presenter, built at construction and never replaced.
     */
    private val mRefundDetailActivityModel: RefundDetailActivityModel = RefundDetailActivityModelImpl()

    /**
     * 获取退款详情请求
     */
    override fun getRefundDetail(orderId: Long, managerId: String) {
        // No validation of orderId or managerId happens here, so whatever the caller supplies
        // reaches the model.
        mRefundDetailActivityModel.getRefundDetail(this, orderId, managerId)
    }

    /**
     * 获取退款详情请求成功回调
     */
    override fun getRefundDetailSuccess(result: BaseModel<RefundDetailBean>) {
        refundDetailActivityView.getRefundDetailSuccess(result)
    }

    /**
     * 获取退款详情请求失败回调
     */
    override fun getRefundDetailFailed(errorMsg: String?) {
        refundDetailActivityView.getRefundDetailFailed(errorMsg)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        refundDetailActivityView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        refundDetailActivityView.hideLoading()
    }
}
