/*
 * Shows one withdrawal bill. The bill id from the launching intent is passed to a presenter, whose
 * success callback fills the amount, account, dates, status and order number into the layout. A
 * button copies the shown order number to the clipboard. Failures and the loading state come back
 * through the view callbacks.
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

import kotlinx.android.synthetic.main.activity_withdraw_deposit_bill_detail.*

class WithdrawDepositBillDetailActivity : BaseActivity(), WalletBillDetailView {

    private lateinit var mWalletBillDetailPresenter: WalletBillDetailPresenter
    private var mBillId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_deposit_bill_detail)
        initView()
        initClick()
    }

    private fun initView() {
        // A missing billId extra yields 0. It is read before the presenter call below, which takes
        // it through getBillId.
        mBillId = intent.getIntExtra("billId", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mWalletBillDetailPresenter = WalletBillDetailPresenterImpl(this)
        mWalletBillDetailPresenter.getWalletBillList(getBillId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        // Copies whatever order_number currently shows, so tapping before the detail arrives
        // copies the layout's initial text.
        RxView.clicks(copy_order_number).subscribe {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText("Label", order_number.text.toString().trim())
            cm.setPrimaryClip(data)
            Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
        }
    }

    // Skips all updates when the model or its info is null, leaving the previous text in place.
    private fun updateView(result: BaseModel<BillDetailBean>?) {
        result?.let {
            result.info?.apply {
                withdraw_deposit_amount.text = amount
                withdraw_deposit_account.text = payAccount
                accounting_date.text = arrivedDateStr
                create_date.text = dateCreatedStr
                withdraw_deposit_status.text = status
                order_number.text = orderNo
            }
        }
    }

    override fun getBillDetailSuccess(result: BaseModel<BillDetailBean>) {
        updateView(result)
    }

    override fun getBillDetailFailed(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    // Returns the id captured in initView, so it is valid only after that runs.
    override fun getBillId() = mBillId

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
