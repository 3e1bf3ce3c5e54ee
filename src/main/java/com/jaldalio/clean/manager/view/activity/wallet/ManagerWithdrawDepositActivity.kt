/*
 * Lets the user withdraw their balance after entering an amount and an SMS code. On creation it
 * reads the balance from the launching intent, creates three presenters that call back into this
 * activity, and asks the server for withdrawal info, which decides whether an account is bound.
 * Button clicks go to the presenters, and the presenters read request bodies and the cleaner id
 * back through this activity's view methods. A successful code request starts a countdown on the
 * code button, and a successful withdrawal posts a WithdrawEvent on RxBus and closes the screen.
 */
package com.jaldalio.clean.manager.view.activity.wallet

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
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_manager_withdraw_deposit.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 提现
 */
class ManagerWithdrawDepositActivity : BaseActivity(), WithdrawDepositActivityView,
    MessageCodeView, BindAliPaymentAccountView {
    /**
     * Holds the countdown subscription so onDestroy can stop it if it is still running.
     */
    private var mDisposable: Disposable? = null
    /**
     * Upper limit for the amount check. It starts from the intent extra "balance" (0 when absent)
     * and is replaced by the server balance in getWithdrawDepositInfoSuccess.
     */
    private var mBalance = 0.0f
    /**
     * Captured once when the activity is created, so the day-of-month rule in isVerify uses that
     * creation time rather than the moment of the click.
     */
    private val mCalendar = Calendar.getInstance()
    private lateinit var mWithdrawDepositActivityPresenter: WithdrawDepositActivityPresenter
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private lateinit var mBindAliPaymentAccountPresenter: BindAliPaymentAccountPresenter
    private var mAliPaymentCode: String = ""
    /**
     * Stays false until the info reply reports type 1 or 2, so isVerify refuses every withdrawal
     * before that reply arrives.
     */
    private var isBind = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_withdraw_deposit)
        initView()
        initClick()
    }

    private fun initView() {
        mBalance = intent.getFloatExtra("balance", 0.0f)

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Shows the intent value. A later server balance updates mBalance but not this text.
        may_withdraw_deposit_amount.text = "" + mBalance
        phone.text = AppUtils.hidePhoneNum(PreferencesUtils.getString("user_phone", ""))

        // All three presenters are created here, before initClick subscribes the buttons that use
        // them. A click reaching a lateinit presenter earlier would throw.
        mWithdrawDepositActivityPresenter = WithdrawDepositActivityPresenterImpl(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
        mBindAliPaymentAccountPresenter = BindAliPaymentAccountPresenterImpl(this)


        // The reply comes back through getWithdrawDepositInfoSuccess or
        // getWithdrawDepositInfoFailed.
        mWithdrawDepositActivityPresenter.getWithdrawDepositInfo(getCleanerId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(change_bind).subscribe { auth() }
        // Copies the current mBalance into the field, so this amount always passes the balance
        // check.
        RxView.clicks(all_withdraw_deposit).subscribe { edt_withdraw_deposit_amount.setText("" + mBalance) }
        // The phone number is read from preferences inside getMessageCodeBody. Only a successful
        // reply starts the countdown.
        RxView.clicks(verify_code).subscribe { mMessageCodePresenter.getMessageCode(getMessageCodeBody()) }
        RxView.clicks(withdraw_deposit).subscribe {
            // The amount and code fields are read by getWithdrawDepositBody only at this click,
            // after every check has passed.
            if (isVerify()) {
                mWithdrawDepositActivityPresenter.withdrawDeposit(
                    getCleanerId(),
                    getWithdrawDepositBody()
                )
            }
        }
    }

    private fun auth() {
        val options = HashMap<String, String>()
        options["url"] =
            "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=20200324165016"
    }

    /**
     * Checks run in order: bound account, non-blank amount, balance, then date rule. The first
     * failure shows a toast and stops. Text that is not a number is rejected like a blank
     * amount.
     */
    private fun isVerify(): Boolean {
        if (!isBind) {
            val toast = Toast.makeText(this, "您还没有绑定提现账户", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        val amount = edt_withdraw_deposit_amount.text.toString().trim()
        if (amount.isBlank() || amount.toFloatOrNull() == null) {
            val toast = Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        // An amount equal to the balance is accepted. With a balance of 120.5, entering 120.5
        // passes and entering 121 is refused.
        if (amount.toFloat() > mBalance) {
            val toast = Toast.makeText(this, "对不起余额不足", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        // Amounts under 500 may only be withdrawn on the 10th or 25th of the month
        val day = mCalendar.get(Calendar.DAY_OF_MONTH)
        // On the 10th, an amount of 100 passes. On the 11th, 100 is refused but 500 passes,
        // because 500 is not less than 500.
        if (day != 10 && day != 25 && amount.toFloat() < 500) {
            val string = getString(R.string.withdraw_deposit_hint_text)
            val toast = Toast.makeText(this, string, Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    private fun countDown() {
        verify_code.isEnabled = false
        // intervalRange(0, 59, 0, 1s) emits 0 through 58 one second apart, starting at once. The
        // label therefore shows 59 down to 1, and completion then re-enables the button and
        // restores its text.
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { verify_code.text = "重新获取(${59 - it})" }
            .doOnComplete {
                verify_code.isEnabled = true
                verify_code.text = "获取验证码"
                mDisposable?.dispose()
            }
            .subscribe()
    }

    override fun getWithdrawDepositInfoSuccess(result: BaseModel<WithdrawDepositBean>) {
        result.info?.let {
            // A null info leaves the balance, the bind flag and the labels as they were.
            mBalance = it.balance
            // Any type other than 0, 1 or 2 changes neither isBind nor the labels.
            when (it.availableWithdrawType) {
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
        // Fetches the info again so that isBind and the labels reflect the new binding before the
        // message is shown.
        mWithdrawDepositActivityPresenter.getWithdrawDepositInfo(getCleanerId())
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun bindAliPaymentAccountFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Built when the bind presenter asks for it, as Gson JSON wrapping mAliPaymentCode.
     */
    override fun getBindAccountBody(): RequestBody {
        val bindAliPaymentBody = BindAliPaymentBody(mAliPaymentCode)
        val string = Gson().toJson(bindAliPaymentBody)
        return string.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

    }

    override fun getWithdrawDepositInfoFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun withdrawDepositSuccess(message: String?) {
        // Posted before finish() so that RxBus subscribers to WithdrawEvent are told the
        // withdrawal succeeded.
        RxBus.post(WithdrawEvent())
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
        finish()
    }

    override fun withdrawDepositFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no id is stored. The same value is sent with both the info
        // request and the withdraw request.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getWithdrawDepositBody(): RequestBody {
        val withdrawDepositBody = WithdrawDepositBody(
            edt_withdraw_deposit_amount.text.toString().trim(), edt_verify_code.text.toString().trim(), 2
        )
        val string = Gson().toJson(withdrawDepositBody)
        return string.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getMessageCodeSuccess(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
        // The countdown starts only on success, so a failed request leaves the code button enabled
        // for another try.
        countDown()
    }

    override fun getMessageCodeFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getMessageCodeBody(): RequestBody {
        val messageCodeBody =
            MessageCodeBody(PreferencesUtils.getString("user_phone", ""), 3)
        // The phone number is read from preferences each time, so it matches the masked number
        // shown on screen.
        val string = Gson().toJson(messageCodeBody)
        return string.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that is still running, so its callbacks no longer update views of the
        // destroyed activity.
        mDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }
}
