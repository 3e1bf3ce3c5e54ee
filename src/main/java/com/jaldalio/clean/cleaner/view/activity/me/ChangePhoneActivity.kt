/*
 * Lets the user enter a new phone number, request an SMS code for it, and submit the change
 * together with an old code received through the intent. The code button validates the number and
 * asks the message-code presenter. Its success callback then starts a countdown that keeps that
 * button disabled. The complete button validates both the number and the code, then asks the
 * modify presenter. Both request bodies are built as JSON from the current field text at click
 * time. On success the trimmed number is saved under "user_phone" and the screen closes.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.ModifyPhoneBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.me.ModifyPhoneActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.ModifyPhoneActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.v.activity.me.ModifyPhoneActivityView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_change_phone.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChangePhoneActivity : BaseActivity(), ModifyPhoneActivityView, MessageCodeView {

    /**
     * The countdown subscription. It is replaced on each successful code request and disposed when
     * it completes or in onDestroy.
     */
    private var mDisposable: Disposable?=null
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private lateinit var mModifyPhoneActivityPresenter: ModifyPhoneActivityPresenter
    private var mOldCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        initView()
        initClick()
    }

    private fun initView() {
        // The activity must be started with a non-null "oldCode" extra. Without it this line
        // throws and the screen cannot open.
        mOldCode = intent.getStringExtra("oldCode")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
        mModifyPhoneActivityPresenter = ModifyPhoneActivityPresenterImpl(this)
    }

    private fun initClick() {

        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(verify_code).subscribe {
            if (isVerifyPhone()) {
                mMessageCodePresenter.getMessageCode(getMessageCodeBody())
            }
        }
        RxView.clicks(complete).subscribe {
            if (isVerifyPhone() && isVerifyCode()) {
                mModifyPhoneActivityPresenter.modifyPhone(getCleanerId(), modifyPhoneBody())
            }
        }
    }

    /**
     * Emptiness is checked first so a blank field gets its own message, then the format is checked
     * through AppUtils.checkPhoneNum. Each failure shows a toast and returns false.
     */
    private fun isVerifyPhone(): Boolean {
        if (edt_phone.text.toString().trim().isBlank()) {
            Toast.makeText(this@ChangePhoneActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
            return false
        }

        if (!AppUtils.checkPhoneNum(edt_phone.text.toString().trim())) {
            Toast.makeText(this@ChangePhoneActivity, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * The code is rejected when blank or shorter than six characters after trimming. For example
     * "12345" fails and "123456" passes. Longer codes are not rejected here.
     */
    private fun isVerifyCode(): Boolean {
        return if (edt_verify_code.text.toString().trim().isBlank() || edt_verify_code.text.toString()
                .trim().length < 6
        ) {
            Toast.makeText(this@ChangePhoneActivity, "请输入验证码", Toast.LENGTH_SHORT).show()
            false
        } else true
    }


    @SuppressLint("CheckResult")
    private fun countDown() {
        verify_code.isEnabled = false
        // intervalRange(0, 59, 0, 1 s) emits 0 through 58, starting at once and then once per
        // second. The label therefore counts 59 down to 1, and completion comes about 58 seconds
        // after the start. The timer ticks off the main thread, hence observeOn before the views
        // are touched.
        mDisposable=Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { v ->
                verify_code.text = "重新获取(${59 - v})"
            }
            .doOnComplete {
                // Completion re-enables the button and restores its label, so the user can ask for
                // another code, which starts a new countdown.
                verify_code.apply {
                    isEnabled = true
                    text = "获取验证码"
                    mDisposable?.dispose()
                }
            }
            .subscribe()
    }


    override fun getMessageCodeSuccess(result: String?) {
        result?.apply {
            Toast.makeText(this@ChangePhoneActivity, this, Toast.LENGTH_SHORT).show()
        }
        // The countdown starts only after the request succeeds. On failure the button stays
        // enabled, so the user can retry at once.
        countDown()
    }

    override fun getMessageCodeFailed(errMsg: String?) {
        errMsg?.apply {
            Toast.makeText(this@ChangePhoneActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getMessageCodeBody(): RequestBody {
        with(
            MessageCodeBody(
                mobile = edt_phone.text.toString().trim(),
                purposeType = 1
            )
        ) {
            // The body is serialized with Gson and sent as UTF-8 JSON, the same encoding
            // modifyPhoneBody uses.
            val jsonStr = Gson().toJson(this)
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            return jsonStr.toRequestBody(mediaType)
        }
    }

    override fun modifyPhoneSuccess(result: String?) {
        // The number is saved before finish, so AccountSafetyActivity shows it when it resumes,
        // since it re-reads "user_phone" in onResume. The value comes from the field at success
        // time.
        PreferencesUtils.saveValue("user_phone", edt_phone.text.toString().trim())
        result?.apply {
            Toast.makeText(this@ChangePhoneActivity, this, Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun modifyPhoneFailed(errMsg: String?) {
        errMsg?.apply {
            Toast.makeText(this@ChangePhoneActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    override fun modifyPhoneBody(): RequestBody {
        with(
            ModifyPhoneBody(
                code = edt_verify_code.text.toString().trim(),
                phone = edt_phone.text.toString().trim(),
                oldCode = mOldCode
            )
        ) {
            val jsonStr = Gson().toJson(this)
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            return jsonStr.toRequestBody(mediaType)
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running countdown is stopped so its callbacks cannot update views after the activity
        // is destroyed.
        mDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
