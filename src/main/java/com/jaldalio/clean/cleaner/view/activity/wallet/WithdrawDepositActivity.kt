/*
 * Runs the withdrawal screen. On creation it asks a presenter for the cleaner's balance and bound
 * payout type, then lets the user request an SMS code and submit a withdrawal. Three presenters
 * are built with this activity as their view, and they report back through the success and failed
 * callbacks. The activity builds the JSON request bodies itself. The balance and bound flag set by
 * the info callback gate every withdrawal through isVerify, and a successful withdrawal broadcasts
 * an event and closes the screen.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindAliPaymentBody
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.WithdrawDepositBean
import com.jaldalio.clean.bean.WithdrawDepositBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.me.BindAliPaymentAccountPresenter
import com.jaldalio.clean.cleaner.p.activity.me.BindAliPaymentAccountPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.wallet.WithdrawDepositActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.wallet.WithdrawDepositActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.v.activity.me.BindAliPaymentAccountView
import com.jaldalio.clean.cleaner.v.activity.wallet.WithdrawDepositActivityView
import com.jaldalio.clean.event.WithdrawEvent
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_withdraw_deposit.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class WithdrawDepositActivity : BaseActivity(), WithdrawDepositActivityView,
    MessageCodeView, BindAliPaymentAccountView {

    private lateinit var mWithdrawDepositActivityPresenter: WithdrawDepositActivityPresenter
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private lateinit var mBindAliPaymentAccountPresenter: BindAliPaymentAccountPresenter
    /**
     * Captured once when the activity is constructed, so the day checked in isVerify is the day
     * the screen opened, not the day of the tap.
     */
    private val mCalendar = Calendar.getInstance()
    /**
     * Stays false until the info callback reports type 1 or 2; isVerify rejects every withdrawal
     * while it is false.
     */
    private var isBind = false
    private var mAliPaymentCode = ""
    /**
     * Balance from the latest info response; it caps the amount in isVerify and fills the field
     * for the withdraw-all button.
     */
    private var mBalance = 0F
    /**
     * Holds the resend countdown so onDestroy can stop it if the screen closes mid-count.
     */
    private var mDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_deposit)
        initView()
        initClick()
    }

    /**
     * The presenters must be assigned before the info request on the last line, because that call
     * uses a lateinit presenter and its response arrives through this activity's callbacks.
     */
    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Shows the stored phone number in masked form; the same stored value is sent unmasked in
        // getMessageCodeBody.
        phone.text = AppUtils.hidePhoneNum(PreferencesUtils.getString("user_phone", ""))
        mWithdrawDepositActivityPresenter = WithdrawDepositActivityPresenterImpl(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
        mBindAliPaymentAccountPresenter = BindAliPaymentAccountPresenterImpl(this)
        mWithdrawDepositActivityPresenter.getWithdrawDepositInfo(getCleanerId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }

        RxView.clicks(change_bind).subscribe {
            auth()
        }

        RxView.clicks(all_withdraw_deposit).subscribe {
            // Writes the balance with Float formatting, so a balance of 150 appears as 150.0,
            // which isVerify still parses.
            edt_withdraw_deposit_amount.setText("$mBalance")
        }

        RxView.clicks(verify_code).subscribe { mMessageCodePresenter.getMessageCode(getMessageCodeBody()) }

        // The request is sent only when isVerify passes; the body is read from the amount and code
        // fields at click time.
        RxView.clicks(withdraw_deposit).subscribe {
            if (isVerify()) {
                mWithdrawDepositActivityPresenter.withdrawDeposit(
                    getCleanerId(),
                    getWithdrawDepositBody()
                )
            }
        }
    }

    private fun auth() {
        HashMap<String, String>().put(
            "url",
            "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=20200324165016"
        )
    }

    /**
     * Checks run in order and stop at the first failure with a toast: bound account, non-blank
     * amount, numeric amount, amount not above balance, then the day rule. With a balance of 300,
     * entering 200 on the 12th fails the day rule, while 600 against a balance of 700 passes on
     * any day.
     */
    private fun isVerify(): Boolean {
        if (!isBind) {
            Toast.makeText(this, "您还没有绑定提现账户", Toast.LENGTH_SHORT).show()
            return false
        }

        val amount = edt_withdraw_deposit_amount.text.toString().trim()
        if (amount.isBlank()) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show()
            return false
        }

        // toFloatOrNull returns null for text like 12a, which gets the same toast as an empty
        // field.
        val amountD = amount.toFloatOrNull()
        if (amountD == null) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show()
            return false
        }
        if (amountD > mBalance) {
            Toast.makeText(this, "对不起余额不足", Toast.LENGTH_SHORT).show()
            return false
        }

        // Amounts under 500 may only be withdrawn on the 10th or 25th of the month
        val day = mCalendar.get(Calendar.DATE)
        if (day != 10 && day != 25 && amountD < 500) {
            Toast.makeText(this, getString(R.string.withdraw_deposit_hint_text), Toast.LENGTH_SHORT)
                .show()
            return false
        }

        return true
    }

    /**
     * Disables the code button and relabels it every second. intervalRange emits 0 through 58, the
     * first at once, so the label counts from 59 down to 1 before the button is restored on
     * completion.
     */
    private fun countDown() {
        verify_code.isEnabled = false
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { number -> verify_code.text = "重新获取(${59 - number})" }
            .doOnComplete {
                verify_code.isEnabled = true
                verify_code.text = "获取验证码"
                mDisposable?.dispose()
            }
            .subscribe()
    }

    /**
     * Updates balance and binding from the response. A null info leaves everything unchanged, and
     * a type other than 0, 1 or 2 keeps the previous isBind and labels.
     */
    override fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>) {
        result.info?.apply {
            mBalance = balance
            may_withdraw_deposit_amount.text = "$mBalance"
            when (availableWithdrawType) {
                0 -> {
                    isBind = false
                    change_bind.text = getString(R.string.bind_collect_money_account)
                }
                1 -> {
                    isBind = true
                    withdraw_deposit_payment_type.text = "提现至微信"
                    change_bind.text = getString(R.string.change_bind)
                }
                2 -> {
                    isBind = true
                    withdraw_deposit_payment_type.text = "提现至支付宝"
                    change_bind.text = getString(R.string.change_bind)
                }
            }
        }
    }

    override fun bindAliPaymentAccountSuccess(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        // Refetches the info so isBind, the payout label and the balance reflect the newly bound
        // account.
        mWithdrawDepositActivityPresenter.getWithdrawDepositInfo(getCleanerId())
    }

    override fun bindAliPaymentAccountFailed(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Serializes mAliPaymentCode into the JSON body for the bind request.
     */
    override fun getBindAccountBody(): RequestBody {
        val bindAliPaymentBody = BindAliPaymentBody(mAliPaymentCode)
        val json = Gson().toJson(bindAliPaymentBody)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return requestBody
    }

    override fun getWithdrawDepositInfoFailed(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    override fun withdrawDepositSuccess(message: String?) {
        // Posts the event before finishing so subscribers elsewhere can refresh after the
        // withdrawal.
        RxBus.post(WithdrawEvent())
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        finish()
    }

    override fun withdrawDepositFailed(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Read from preferences on each call; an empty id is passed through when none is stored.
     */
    override fun getCleanerId() = PreferencesUtils.getString("cleaner_id", "")

    /**
     * Amount and code are sent as trimmed strings exactly as typed, after isVerify has checked the
     * amount.
     */
    override fun getWithdrawDepositBody(): RequestBody {
        val withdrawDepositBody = WithdrawDepositBody(
            edt_withdraw_deposit_amount.text.toString().trim(),
            edt_verify_code.text.toString().trim(),
            2
        )
        val json = Gson().toJson(withdrawDepositBody)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return requestBody
    }

    override fun getMessageCodeSuccess(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button enabled for another try.
        countDown()
    }

    override fun getMessageCodeFailed(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    override fun getMessageCodeBody(): RequestBody {
        val messageCodeBody = MessageCodeBody(
            PreferencesUtils.getString("user_phone", ""),
            3
        )
        val json = Gson().toJson(messageCodeBody)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return requestBody
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Only the countdown subscription is released here; it is skipped if already disposed on
     * completion.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
