/*
 * Shows the details of an order the cleaner has asked for help with, and lets them withdraw that
 * request. onCreate inflates the layout, then initView reads the order id, builds the presenter
 * with this activity as its view and requests the detail, and only after that does initClick wire
 * the buttons. Results return through the view callbacks: the detail fills the text fields, a
 * successful cancel closes the page, and each failure only shows a toast.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.TransferOrderDetailBean
import com.jaldalio.clean.cleaner.p.activity.order.SeekHelpOrderDetailActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.SeekHelpOrderDetailActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.SeekHelpOrderActivityView
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_order_seek_help.*

/**
 * 描述: 求助订单详情页
 */
class OrderSeekHelpActivity : BaseActivity(), SeekHelpOrderActivityView {

    // Lateinit: assigned in initView, which onCreate runs before initClick, so the cancel handler
    // never sees it unset.
    private lateinit var mSeekHelpOrderActivityPresenter: SeekHelpOrderDetailActivityPresenter

    // Stays 0 when the intent has no "orderId" extra, and that 0 is then sent to the presenter as
    // is.
    private var mOrderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_seek_help)
        initView()
        initClick()

    }

    private fun initView() {
        mOrderId = intent.getLongExtra("orderId", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mSeekHelpOrderActivityPresenter = SeekHelpOrderDetailActivityPresenterImpl(this)
        // The detail is requested once, on creation; nothing on this page reloads it.
        mSeekHelpOrderActivityPresenter.getTransferOrderDetail(getOrderId())

    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        // Every tap issues a new cancel request for the same order id.
        RxView.clicks(cancel_seek_help).subscribe { mSeekHelpOrderActivityPresenter.cancelTransferOrder(getOrderId()) }

    }

    override fun getTransferOrderDetailSuccess(result: BaseModel<TransferOrderDetailBean>) {
        // When info is null every field keeps the text it had from the layout.
        result.info?.let {
            clean_type.text = it.productName
            // The remark becomes a label with a trailing colon, so remark "Area" and sizeInfo
            // "80㎡" show as "Area:" beside "80㎡".
            service_type_name.text = "${it.cleanTypeRemark}:"
            service_type_value.text = it.sizeInfo
            seek_help_appoint_service_date.text = it.startTimeStr
            make_over_order_award.text = it.transferInCome
            predict_income.text = it.anticipatedIncome
        }
    }

    override fun getTransferOrderDetailFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

    }

    override fun cancelTransferOrderSuccess(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // finish runs even when message is null, so a successful cancel always leaves the page.
        finish()
    }

    override fun cancelTransferOrderFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

    }

    // Part of the view contract; returns the id read in initView.
    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun showLoading() {
        // showLoading and hideLoading only toggle the overlay's visibility.
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
