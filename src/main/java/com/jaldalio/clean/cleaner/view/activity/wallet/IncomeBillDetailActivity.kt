/*
 * Shows the details of one income bill. initView reads the id from the "billId" extra, then
 * creates the presenter with this activity as its view and requests that bill. Results come back
 * through getBillDetailSuccess or getBillDetailFailed, while showLoading and hideLoading switch
 * the loading view on and off. A copy button puts the displayed order number on the clipboard.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillDetailBean
import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillDetailPresenter
import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillDetailPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WalletBillDetailView
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.activity_income_bill_detail.*

class IncomeBillDetailActivity : BaseActivity(), WalletBillDetailView {

    private var mWalletBillDetailPresenter: WalletBillDetailPresenter? = null
    // Id of the bill to load; it stays 0 when the intent carries no "billId" extra.
    private var mBillId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_bill_detail)
        initView()
        initClick()
    }

    private fun initView() {
        mBillId = intent.getIntExtra("billId", mBillId)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mWalletBillDetailPresenter = WalletBillDetailPresenterImpl(this)
        // Must follow the extra read above, since getBillId returns mBillId.
        mWalletBillDetailPresenter?.getWalletBillList(getBillId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        // Copies the order_number text as currently shown, trimmed, so before the detail loads it
        // copies the view's existing text.
        RxView.clicks(copy_order_number).subscribe {
            val myClipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            myClipboard.setPrimaryClip(ClipData.newPlainText("Label", order_number.text.toString().trim()))
            Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
        }
    }

    // Fills the views from the response's info and leaves them unchanged when the response or its
    // info is null. total fills both the headline amount and the income total line. amount fills
    // the cleaning-type value, and bounty fills the award line. Two dates are shown: the creation
    // date and the arrival date.
    private fun updateView(result: BaseModel<BillDetailBean>?) {
        result?.apply {
            info?.let {
                order_income_amount.text = it.total
                clean_date.text = it.dateCreatedStr
                accounting_date.text = it.arrivedDateStr
                clean_type_name.text = it.cleanProductRemark
                clean_type_value.text = it.amount
                order_award.text = it.bounty
                income_total.text = it.total
                house_address.text = it.address
                order_number.text = it.orderNo
            }
        }
    }

    override fun getBillDetailSuccess(result: BaseModel<BillDetailBean>) {
        updateView(result)
    }

    // A null message shows no toast.
    override fun getBillDetailFailed(message: String?) {
        message?.apply {
            Toast.makeText(this@IncomeBillDetailActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Returns the id read from the intent in initView.
    override fun getBillId(): Int {
            return mBillId
        }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
