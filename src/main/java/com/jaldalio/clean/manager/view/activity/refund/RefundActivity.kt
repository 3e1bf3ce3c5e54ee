/*
 * Collects a refund amount and reason for a service order, checks them, and passes a JSON request
 * body to the refund presenter. The order id, refundable maximum and refund id come from the
 * launching intent in initView. A submit click runs isVerify and then the presenter's refund call.
 * The presenter reports back through refundSuccess or refundFailed and toggles the loading view.
 * On success a dialog stays up for two seconds, then the activity finishes.
 */
package com.jaldalio.clean.manager.view.activity.refund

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

import kotlinx.android.synthetic.main.activity_refund.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RefundActivity : BaseActivity(), RefundActivityView {

    /**
     * Upper bound for the entered amount in isVerify. If the intent lacks the extra it stays 0, so
     * every positive amount is rejected.
     */
    private var mRefundAmount = 0f  // 服务订单可退款总费用
    private var mOrderId: Long = 0 // 订单id
    private var mRefundId = 0
    /**
     * Serves both as the denominator of the counter text and as the length cap enforced in
     * afterTextChanged.
     */
    private var mTotal = 300  // 最大输入字符
    private lateinit var mRefundActivityPresenter: RefundActivityPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund)
        // initClick runs before initView, which is fine because the submit lambda reads the
        // lateinit presenter only on a click, after initView has assigned it.
        initClick()
        initView()
    }


    private fun initView() {
        mRefundAmount = intent.getFloatExtra("refundAmount", 0f)
        mOrderId = intent.getLongExtra("orderId", 0)
        mRefundId = intent.getIntExtra("refundId", 0)
        // String concatenation of a Float, so a maximum of 150 shows as "150.0".
        max_refund_amount.text = "" + mRefundAmount
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        edt_refund_reason.filters = arrayOf(EditTextUtils())
        mRefundActivityPresenter = RefundActivityPresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe({
            onBackPressed()
        })
        RxView.clicks(submit).subscribe({
            if (isVerify()) {
                mRefundActivityPresenter.refund(refundBody())
            }
        })

        edt_refund_reason.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd= 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Keeps the current text so afterTextChanged can compare its length with mTotal.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            // With mTotal 300, typing a 301st character shows "-1/300", then deletes the character
            // just before the cursor. The setText call fires this watcher again with 300
            // characters, so nothing more is removed, and the saved cursor position is restored.
            override fun afterTextChanged(s: Editable) {
                val num = mTotal - s.length
                refund_reason_count.text = "$num/$mTotal"
                selectionStart = edt_refund_reason.selectionStart
                selectionEnd = edt_refund_reason.selectionEnd
                if (temp!!.length > mTotal) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    edt_refund_reason.setText(s)
                    edt_refund_reason.setSelection(tempSelection)
                }
            }
        })

    }

    /**
     * Checks run in this order and stop at the first failure. An unparsable entry such as "abc"
     * becomes 0f and gets the same toast as an empty field. An entry of 12.5 against a maximum of
     * 10 shows the max-amount message followed by 10.0.
     */
    private fun isVerify(): Boolean {
        val refundAmount = edt_refund_amount.text.toString().trim()
        if (refundAmount.isEmpty()) {
            val toast = Toast.makeText(this, getString(R.string.please_enter_the_refund_amount)
                    , Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        val amount = refundAmount.toFloatOrNull() ?: 0f
        if (amount <= 0) {
            val toast = Toast.makeText(this, getString(R.string.please_enter_the_refund_amount)
                    , Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if (amount > mRefundAmount) {
            val toast = Toast.makeText(this, "${getString(R.string.refund_max_mount)}$mRefundAmount", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        val reason = edt_refund_reason.text.toString().trim()
        // The trimmed reason must have at least 4 characters.
        if (reason.isEmpty() || reason.length < 4) {
            val toast = Toast.makeText(this, getString(R.string.please_describe_the_reason_for_the_omission)
                    , Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    private fun showRefundSuccessDialog(title: String, info: String) {
        val mDialog = CommonSuccessDialog(this, R.style.Dialog, title, info)
        mDialog.show()
        // The TimerTask runs on the Timer's own thread 2000 ms later. It dismisses the dialog,
        // cancels the timer so its thread ends, and closes the activity.
        val timer = Timer()
        timer.schedule(object : TimerTask() {

            override fun run() {
                mDialog.dismiss()
                timer.cancel()  //关闭timer

                finish()

            }

        }, 2000)

    }

    /**
     * A non-null server message is shown as a toast first. The dialog that follows is what closes
     * this screen.
     */
    override fun refundSuccess(message:String?) {
        message?.let{
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        val title = getString(R.string.already_complete)
        val info = getString(R.string.already_complete_refund_operation)
        showRefundSuccessDialog(title, info)
    }

    /**
     * A failure only shows the message, so the form stays filled in and can be submitted again.
     */
    override fun refundFailed(message:String?) {
        message?.let{
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    /**
     * Amount and reason are sent as the trimmed field strings, not as parsed numbers. The second
     * field is fixed at 1, and cleaner_id is read from preferences with an empty default. Gson
     * serializes the object, and the result is wrapped as an application/json UTF-8 body.
     */
    override fun refundBody(): RequestBody {
        val refundBody = RefundBody(
            getOrderId(),
            1,
            PreferencesUtils.getString("cleaner_id", ""),
            this.edt_refund_reason.text.toString().trim()
            , this.edt_refund_amount.text.toString().trim()
            , mRefundId
        )
        val json = Gson().toJson(refundBody)
        val JSON = "application/json;charset=utf-8".toMediaTypeOrNull()
        return json.toRequestBody(JSON)
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
