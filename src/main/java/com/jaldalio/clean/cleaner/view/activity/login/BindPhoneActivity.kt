/*
 * Screen where a user enters a phone number, requests a message code for it, then submits the
 * number together with that code. The activity is the view for two presenters. Button clicks check
 * the inputs, build a JSON request body and pass it to the matching presenter, and the ...Success
 * and ...Failed overrides handle the results. A successful code request starts a countdown that
 * keeps the code button disabled. A successful bind stores the returned user fields in
 * preferences, opens the main screen for the user's role, posts a LoginEvent and closes this
 * screen.
 */
package com.jaldalio.clean.cleaner.view.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.BindPhoneBody
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.p.activity.login.BindPhoneActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.login.BindPhoneActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.BindPhoneActivityView
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.event.LoginEvent
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_bind_phone.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Describe: 绑定手机号页面
 */
class BindPhoneActivity : BaseActivity(), MessageCodeView, BindPhoneActivityView {

    /**
     * Filled from the launching intent in initView.
     */
    private var mWeChatLoginCode: String = ""

    /**
     * Holds the countdown subscription; stays null until the first successful code request.
     */
    private var mDisposable: Disposable? = null
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private lateinit var mBindPhoneActivityPresenter: BindPhoneActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and initClick, because the synthetic view properties they use
        // resolve against this layout.
        setContentView(R.layout.activity_bind_phone)
        initView()
        initClick()
    }

    private fun initView() {
        // The intent must carry this extra: `!!` throws a NullPointerException during onCreate if
        // it is missing.
        mWeChatLoginCode = intent.getStringExtra("weChatLoginCode")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Both presenters are lateinit, so they must be created here before any click handler can
        // run.
        mBindPhoneActivityPresenter = BindPhoneActivityPresenterImpl(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        RxView.clicks(verify_code).subscribe {
            // A failed check shows a toast and sends no request.
            if (isVerifyPhone()) {
                mMessageCodePresenter.getMessageCode(getMessageCodeBody())
            }
        }
        RxView.clicks(bind).subscribe {
            if (isVerifyPhone() && isVerifyCode()) {
                mBindPhoneActivityPresenter.bindPhone(getBindPhoneBody())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun countDown() {
        // Disabled here and re-enabled only when the countdown completes, so the user cannot ask
        // for another code while it runs.
        verify_code.isEnabled = false
        // intervalRange emits 0 through 58: the first value comes at once, then one per second.
        // The label therefore counts from 59 down to 1, and completion follows about 58 seconds
        // later. observeOn moves the label updates onto the main thread.
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { l ->
                verify_code.text = "\u91cd\u65b0\u83b7\u53d6(" + (59 - l) + ")"
            }
            .doOnComplete {
                verify_code.isEnabled = true
                verify_code.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
                // Restores the button label and releases the finished subscription.
                mDisposable?.dispose()
            }
            .subscribe()
    }

    /**
     * 验证手机号
     */
    private fun isVerifyPhone(): Boolean {
        if (edt_phone.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show()
            return false
        } else if (!AppUtils.checkPhoneNum(edt_phone.text.toString().trim())) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * 验证验证码
     */
    private fun isVerifyCode(): Boolean {
        // Any trimmed code with at least 6 characters passes. There is no upper limit and no digit
        // check, so "12345" fails and "1234567" passes.
        if (edt_verify_code.text.toString().trim().isBlank() ||
            edt_verify_code.text.toString().trim().length < 6
        ) {
            Toast.makeText(this, getString(R.string.please_input_code), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun bindPhoneSuccess(result: BaseModelV2<UserInfoBean>) {
        // When data is null, nothing is saved and the screen stays open.
        result.data?.let { body ->
            body.memberId?.let {
                PreferencesUtils.saveValue(
                    "cleaner_id", it
                )
            }
            body.mobile?.let {
                PreferencesUtils.saveValue(
                    "user_phone",
                    it
                )
            }
            body.avatar?.let {
                PreferencesUtils.saveValue(
                    "user_avatar_url",
                    it
                )
            }
            body.nickName?.let {
                PreferencesUtils.saveValue(
                    "user_name", it
                )
            }
            // Stores only the flag true, not the open id itself.
            if (body.appOpenId != null) {
                PreferencesUtils.saveValue(
                    "open_id",
                    true
                )
            }

            // Sex and role are saved even when other fields are null.
            PreferencesUtils.saveValue(
                "user_sex",
                body.sex
            )
            PreferencesUtils.saveValue(
                "user_role",
                body.role
            )
            // Roles 1 and 2 go to MainActivity; any other value, including 0, goes to
            // ManagerMainActivity.
            if (body.role == 1 || body.role == 2) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, ManagerMainActivity::class.java))
            }
            // Notifies other RxBus subscribers of the login before this screen finishes.
            RxBus.post(LoginEvent())
            finish()
        }
    }

    override fun bindPhoneFailed(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getBindPhoneBody(): RequestBody {
        // Arguments are positional: the trimmed verification code comes first, then the trimmed
        // phone number.
        val body = BindPhoneBody(
            edt_verify_code.text.toString().trim(),
            edt_phone.text.toString().trim()
        )
        // Gson serialises the bean to JSON, which is sent with a JSON UTF-8 media type.
        return Gson().toJson(body)
            .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getMessageCodeSuccess(message: String?) {
        message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }

        // The countdown starts even when the message is null, so the button is locked only after a
        // successful request.
        countDown()
    }

    /**
     * Starts no countdown, so the code button stays enabled for a retry.
     */
    override fun getMessageCodeFailed(message: String?) {
        message?.let {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun getMessageCodeBody(): RequestBody {
        // Sends the trimmed phone number together with the fixed value 1.
        val body = MessageCodeBody(
            edt_phone.text.toString().trim(),
            1
        )
        return Gson().toJson(body)
            .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an unfinished countdown so its callbacks never touch the views of a destroyed
        // activity. The null check covers screens where no code was ever requested.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable?.dispose()
            }
        }
    }

}
