/*
 * Collects a written reason for an order's refund request and submits it as a JSON body through
 * the refund presenter. The order and refund ids come from the launching intent. A live counter
 * shows how many of 300 characters remain. Submitting requires a trimmed reason of at least 4
 * characters. On success, the server message is toasted and a dialog is shown; a Timer closes the
 * dialog and finishes the activity two seconds later. Loading state toggles an overlay view.
 */
package com.jaldalio.clean.manager.view.activity.refund

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.RefundBody
import com.jaldalio.clean.manager.p.activity.refund.RefundActivityPresenter
import com.jaldalio.clean.manager.p.activity.refund.RefundActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.refund.RefundActivityView
import com.jaldalio.clean.utils.EditTextUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jakewharton.rxbinding2.view.RxView

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_neglect_refund.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class NeglectRefundActivity : BaseActivity(), RefundActivityView {

    private var mOrderId: Long = 0
    private lateinit var mRefundActivityPresenter: RefundActivityPresenter
    /**
     * Character limit used by both the counter text and the overflow trim in afterTextChanged.
     */
    private var mTotal = 300
    private var mRefundId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neglect_refund)
        initClick()
        // initClick runs before initView here; this works because the listeners only reach the
        // lateinit presenter on a click, and clicks cannot happen before onCreate returns.
        initView()
    }

    private fun initView() {
        // Both ids fall back to 0 when the extra is absent.
        mOrderId = intent.getLongExtra("orderId", 0)
        mRefundId = intent.getIntExtra("refundId", 0)

        //设置透明的状态栏
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        //设置输入过滤器
        edt_neglect_refund_reason.filters = arrayOf(EditTextUtils())

        mRefundActivityPresenter = RefundActivityPresenterImpl(this)
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(submit).subscribe {
            if (isVerify()) {
                // The body is built at click time, so it carries the reason text as typed at that
                // moment.
                mRefundActivityPresenter.refund(refundBody())
            }
        }

        edt_neglect_refund_reason.addTextChangedListener(object : TextWatcher {
            // Holds the latest text seen by onTextChanged, for the length check in
            // afterTextChanged.
            private var temp: CharSequence? = null
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                // Shows remaining characters; for example, 20 typed characters gives "280/300".
                val tempsum = mTotal - s.length
                neglect_refund_reason_count.text = "$tempsum/$mTotal"

                selectionStart = edt_neglect_refund_reason.selectionStart
                selectionEnd = edt_neglect_refund_reason.selectionEnd
                // Once the text passes 300 characters, it deletes from one before the selection
                // start to the selection end; for example, typing a 301st character at the end
                // with the cursor at 301 deletes range 300..301, leaving 300 characters.
                if (temp!!.length > mTotal) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    edt_neglect_refund_reason.setText(s)
                    edt_neglect_refund_reason.setSelection(tempSelection)
                }
            }
        })
    }

    private fun isVerify(): Boolean {
        val reason = edt_neglect_refund_reason.text.toString().trim()
        if (reason.isNullOrEmpty()) {
            val tip = getString(R.string.please_describe_the_reason_for_the_omission)
            val toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // A trimmed reason shorter than 4 characters gets the same prompt; "ok" (2) is
            // rejected, "late" (4) passes.
            if (reason.length < 4) {
                val tip = getString(R.string.please_describe_the_reason_for_the_omission)
                val toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT)
                toast.show()
            } else {
                return true
            }
        }
        return false
    }

    private fun showRefundSuccessDialog(title: String, message: String) {
        val refundSuccessDialog = CommonSuccessDialog(this, R.style.Dialog, title, message)
        refundSuccessDialog.show()
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                refundSuccessDialog.dismiss()
                timer.cancel()
                finish()
            }
        }
        // After 2000 ms the task runs on the Timer's own thread, dismisses the dialog, cancels the
        // timer and finishes the activity.
        timer.schedule(timerTask, 2000)
    }

    /**
     * The server message is toasted first, and the success dialog is shown whether or not a
     * message came back.
     */
    override fun refundSuccess(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        val title = getString(R.string.warm_prompt)
        val tip = getString(R.string.already_neglect)
        showRefundSuccessDialog(title, tip)
    }

    override fun refundFailed(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun refundBody(): RequestBody {
        // Fields are positional: order id, 0, stored cleaner_id ("" if absent), trimmed reason,
        // "0" and the refund id from the intent.
        val refundBody = RefundBody(
                getOrderId(),
                0,
                PreferencesUtils.getString("cleaner_id", ""),
                edt_neglect_refund_reason.text.toString().trim(),
                "0", mRefundId)
        val tempRequest = Gson().toJson(refundBody)
        // Serialized by Gson and sent with an application/json UTF-8 media type.
        val body = tempRequest.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return body
    }

    override fun showLoading() {
        // Shows the overlay while a request is in flight; hideLoading hides it again with GONE.
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
