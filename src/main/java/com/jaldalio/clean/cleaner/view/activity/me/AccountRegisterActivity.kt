/*
 * Runs an account registration form. It validates the phone, verification code and name fields,
 * requests a verification code through one presenter and submits the registration through another,
 * and it handles their results through the view callbacks this activity implements. initView
 * builds both presenters with this activity as their view, so it must run before initClick wires
 * the buttons. After a code request succeeds, the code button is locked during a countdown. After
 * registration succeeds, the returned ID and form values are saved to preferences and a dialog
 * picks the next screen.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.AccountRegisterBody
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.me.AccountRegisterActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.AccountRegisterActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.v.activity.me.AccountRegisterActivityView
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AccountRegisterActivity : BaseActivity(), AccountRegisterActivityView, MessageCodeView {

    private lateinit var mAccountRegisterActivityPresenter: AccountRegisterActivityPresenter
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private var mDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_register)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        mAccountRegisterActivityPresenter = AccountRegisterActivityPresenterImpl(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
    }

    /**
     * The code button only checks the phone number. The register button checks every validated
     * field before it builds the request body.
     */
    private fun initClick() {
        RxView.clicks(findViewById(R.id.verify_code)).subscribe {
            if (isVerifyPhone())
                mMessageCodePresenter.getMessageCode(getMessageCodeBody())
        }
        RxView.clicks(findViewById(R.id.icon_back)).subscribe { onBackPressed() }
        RxView.clicks(findViewById(R.id.account_register)).subscribe {
            if (isVerifyEdt())
                mAccountRegisterActivityPresenter.accountRegister(getAccountRegisterBody())
        }
    }

    /**
     * Returns false and sets an error on the phone field when the field is blank or
     * AppUtils.checkPhoneNum rejects it. The blank check comes first, so the format check never
     * receives empty input.
     */
    private fun isVerifyPhone(): Boolean {
        when {
            findViewById<AppCompatEditText>(R.id.edt_phone).text.toString().trim().isBlank() -> {
                findViewById<AppCompatEditText>(R.id.edt_phone).error = "请输入手机号码"
                return false
            }
            !AppUtils.checkPhoneNum(findViewById<AppCompatEditText>(R.id.edt_phone).text.toString().trim()) -> {
                findViewById<AppCompatEditText>(R.id.edt_phone).error = "请输入格式正确的手机号"
                return false
            }
        }
        return true
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. The order is phone, then a trimmed code of at least 6 characters, then a trimmed name
     * of at least 2 characters. For example, a 5-character code fails here even when the name is
     * also empty. Email, city and invite code are not checked.
     */
    private fun isVerifyEdt(): Boolean {
        if (!isVerifyPhone())
            return false
        when {
            findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim().isBlank() ||
                    findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim().length < 6 -> {
                findViewById<AppCompatEditText>(R.id.edt_verify_code).error = "请输入验证码[至少六位]"
                return false
            }
            findViewById<AppCompatEditText>(R.id.edt_nick_name).text.toString().trim().isBlank() ||
                    findViewById<AppCompatEditText>(R.id.edt_nick_name).text.toString().trim().length < 2 -> {
                findViewById<AppCompatEditText>(R.id.edt_nick_name).error = "请输入用户姓名[至少两个汉字]"
                val toast = Toast.makeText(this, "请输入用户姓名", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
        }
        return true
    }

    /**
     * A null result returns with nothing saved and no dialog. The result is stored as cleaner_id,
     * the same key AbnormalOrderActivity reads when it requests orders.
     */
    override fun accountRegisterSuccess(result: String?) {
        if (result == null) return
        PreferencesUtils.saveValue("cleaner_id", result)
        PreferencesUtils.saveValue("user_phone", findViewById<AppCompatEditText>(R.id.edt_phone).text.toString().trim())
        PreferencesUtils.saveValue("user_name", findViewById<AppCompatEditText>(R.id.edt_nick_name).text.toString().trim())
        PreferencesUtils.saveValue("user_sex", "")
        PreferencesUtils.saveValue("user_role", 1)
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("温馨提示！")
        builder.setMessage_2("您已经注册成功啦，请问是否现在绑定当前城市的运营商店铺？")
        // Both buttons open the next screen and then finish this activity, so pressing back does
        // not return to the filled-in form. Cancel goes to MainActivity and confirm goes to
        // StoreActivity.
        builder.setNegativeButton("取消") { dialog, _ ->
            startActivity(Intent(this@AccountRegisterActivity, MainActivity::class.java))
            dialog.dismiss()
            finish()
        }?.setPositiveButton("确认") { dialog, _ ->
            startActivity(Intent(this@AccountRegisterActivity, StoreActivity::class.java))
            dialog.dismiss()
            finish()
        }?.create()?.show()
    }

    /**
     * Shows the failure message as a Toast. A null message shows nothing.
     */
    override fun accountRegisterFailed(message: String?) {
        when (message) {
            null -> {

            }
            else -> {
                val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * intervalRange(0, 59, 0, 1, SECONDS) emits 0 through 58, the first value at once and then one
     * per second. The label therefore counts from 59 down to 1. After the value 58 the stream
     * completes, which re-enables the button and restores its text.
     */
    private fun countDown() {
        // The button is disabled first, so extra taps cannot request another code while the
        // countdown runs.
        findViewById<AppCompatTextView>(R.id.verify_code).isEnabled = false
        //开始倒计时
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { time -> findViewById<AppCompatTextView>(R.id.verify_code).text = "重新获取(" + (59 - time) + ")" }
            .doOnComplete {
                findViewById<AppCompatTextView>(R.id.verify_code).isEnabled = true
                findViewById<AppCompatTextView>(R.id.verify_code).text = "获取验证码"
                // The subscription is kept in mDisposable so that this completion block can reach
                // it.
                mDisposable?.dispose()
            }
            .subscribe()
    }

    /**
     * Builds the JSON body from the trimmed field text. The nick name fills the first two
     * constructor arguments, and empty strings fill the arguments that have no input on this form.
     * Gson serializes the body, which is sent as UTF-8 JSON.
     */
    override fun getAccountRegisterBody(): RequestBody {
        val body = AccountRegisterBody(
            findViewById<AppCompatEditText>(R.id.edt_nick_name).text.toString().trim(),
            findViewById<AppCompatEditText>(R.id.edt_nick_name).text.toString().trim(),
            "",
            findViewById<AppCompatEditText>(R.id.edt_phone).text.toString().trim(),
            findViewById<AppCompatEditText>(R.id.edt_email).text.toString().trim(),
            "",
            findViewById<AppCompatEditText>(R.id.edt_owner_city).text.toString().trim(),
            "",
            "",
            "",
            findViewById<AppCompatEditText>(R.id.edt_invite_code).text.toString().trim(),
            findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim()
        )
        val strEntity = Gson().toJson(body)
        return strEntity.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * A successful code request only starts the countdown; the message is not shown.
     */
    override fun getMessageCodeSuccess(message: String?) {
        countDown()
    }

    /**
     * Handles a failed code request the same way as a failed registration: a Toast, or nothing
     * when the message is null.
     */
    override fun getMessageCodeFailed(message: String?) {
        when (message) {
            null -> {

            }
            else -> {
                val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * The body carries the trimmed phone number and the fixed value 1, serialized the same way as
     * the registration body.
     */
    override fun getMessageCodeBody(): RequestBody {
        val body = MessageCodeBody(
            findViewById<AppCompatEditText>(R.id.edt_phone).text.toString().trim(),
            1
        )
        val strEntity = Gson().toJson(body)
        return strEntity.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun showLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    /**
     * GONE hides the loading layout and also removes the space it takes in the layout.
     */
    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }

}
