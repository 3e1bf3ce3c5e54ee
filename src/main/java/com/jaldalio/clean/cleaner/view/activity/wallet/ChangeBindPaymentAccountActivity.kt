/*
 * Collects a payment account, the account holder's name and a verification code, and checks them
 * when the confirm button is tapped. onCreate inflates the layout, then initView reads the
 * "status" extra and sets up the status bar, then initClick wires the buttons. The verify-code
 * button starts a one-second countdown on the main thread. Its Disposable is kept in a field so
 * that onDestroy can stop it if the screen closes mid-count.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.os.Bundle
import android.widget.Toast

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_change_bind_payment_account.*

class ChangeBindPaymentAccountActivity : BaseActivity() {

    private var mDisposable: Disposable? = null
    // Takes the caller's "status" extra and stays 0 when the intent carries none.
    private var mStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_bind_payment_account)
        initView()
        initClick()
    }

    private fun initView() {
        mStatus = intent.getIntExtra("status", mStatus)

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

    }

    private fun initClick() {

        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        RxView.clicks(verify_code).subscribe {
            countDown()
        }

        RxView.clicks(confirm_bind_account).subscribe {
            isVerifyEdt()
        }
    }

    // Checks the three inputs in screen order and stops at the first failure, showing that field's
    // toast and returning false. Each value is trimmed first, so an entry of only spaces counts as
    // empty. The code needs at least 6 characters: "12345" fails and "123456" passes.
    private fun isVerifyEdt(): Boolean {
        val paymentAccount: String = edt_payment_account.text.toString().trim()
        if (paymentAccount.isBlank()) {
            Toast.makeText(this, getString(R.string.please_input_payment_account), Toast.LENGTH_SHORT).show()
            return false
        }

        val paymentUserName: String = edt_payment_user_name.text.toString().trim()
        if (paymentUserName.isBlank()) {
            Toast.makeText(this, getString(R.string.please_input_name), Toast.LENGTH_SHORT).show()
            return false
        }

        val verifyCode: String = edt_verify_code.text.toString().trim()
        if (verifyCode.isBlank() || verifyCode.length < 6) {
            Toast.makeText(this, getString(R.string.please_input_code), Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    // The button is disabled first, so it cannot start a second timer while one is running.
    // intervalRange(0, 59, 0, 1, SECONDS) emits 0 through 58 one second apart, starting at once,
    // so the label counts 59 down to 1. After the last tick the button is enabled again and its
    // label reset.
    private fun countDown() {
        verify_code.isEnabled = false
        mDisposable =
                Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { aLong -> verify_code.text = "重新获取(" + (59 - aLong).toString() + ")" }
                        .doOnComplete {
                            verify_code.isEnabled = true
                            verify_code.text = "获取验证码"
                            mDisposable?.dispose()
                        }
                        .subscribe()
    }

    // Disposes the countdown only if it is still running, so a timer still ticking at teardown
    // stops updating the button.
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
