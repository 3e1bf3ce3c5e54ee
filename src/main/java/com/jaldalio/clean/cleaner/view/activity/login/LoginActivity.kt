/*
 * Runs the sign-in screen: phone number plus SMS code, a WeChat path, and links to the agreement
 * pages, registration and password login. Clicks arrive as RxBinding streams set up in initClick.
 * Validated input goes to two presenters that take this activity as their view, and they report
 * back through loginSuccess/loginFailed and the message-code callbacks. Consent is stored in
 * preferences under "is_consent_protocol" and gates the login and WeChat buttons; a dialog can
 * record consent and resume the interrupted action. An RxBus subscription closes the screen on
 * LoginEvent and keeps the code from WeChatLoginEvent, which getLoginBody uses when the code field
 * is blank.
 */
package com.jaldalio.clean.cleaner.view.activity.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.p.activity.login.LoginActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.login.LoginActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.LoginActivityView
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.me.AccountRegisterActivity
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.event.LoginEvent
import com.jaldalio.clean.event.WeChatLoginEvent
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import com.jaldalio.clean.view.dialog.ProtocolDialog

/**
 * @Description: 登录页
 */
class LoginActivity : BaseActivity(), LoginActivityView, MessageCodeView {

    /**
     * Created in initView with this activity as its view. It must exist before any click handler
     * or dialog button calls it, so initView runs before initClick.
     */
    private lateinit var mLoginActivityPresenter: LoginActivityPresenter
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    /**
     * Holds the RxBus subscription; onDestroy clears it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Countdown subscription for the code button. It is replaced on each successful code request
     * and disposed in onDestroy if still running.
     */
    private var mDisposable: Disposable? = null
    /**
     * Time in ms of the back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private var mFirstTime: Long = 0
    /**
     * Set to 2 by the SMS-code paths and to 1 by the WeChat paths.
     */
    private var mLoginType = 2
    /**
     * Last code carried by a WeChatLoginEvent; null until one arrives.
     */
    private var mWeChatLoginCode: String? = null
    private var isCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        mCompositeDisposable.add(subscribeString())
        mLoginActivityPresenter = LoginActivityPresenterImpl(this)
        mMessageCodePresenter = MessageCodePresenterImpl(this)
        isCheck = PreferencesUtils.getBoolean("is_consent_protocol", false)
        // Status 0 means agreeing only saves consent and ticks the checkbox; it starts no login.
        showProtocolDialog(0)
    }

    private fun initClick() {
        RxView.clicks(verify_code)
            .subscribe {
                // The request is sent only when the phone passes validation. The countdown starts
                // later, in getMessageCodeSuccess.
                if (isVerifyPhone()) {
                    mLoginType = 2
                    mMessageCodePresenter.getMessageCode(getMessageCodeBody())
                }
            }
        RxView.clicks(login)
            .subscribe {
                // The on-screen checkbox must be ticked before anything else runs.
                if (!image_protocol.isChecked) {
                    val toast =
                        Toast.makeText(this, "请先同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT)
                    toast.show()
                    return@subscribe
                }
                PreferencesUtils.saveValue(
                    "is_consent_protocol",
                    image_protocol.isChecked
                )
                // The stored flag decides between logging in and reopening the consent dialog with
                // status 10, which logs in after agreement.
                val isConsentProtocol =
                    PreferencesUtils.getBoolean("is_consent_protocol", false)
                if (isConsentProtocol) {
                    if (isVerifyPhone() && isVerifyCode()) {
                        mLoginType = 2
                        mLoginActivityPresenter.login(getLoginBody())
                    }
                } else {
                    showProtocolDialog(10)
                }
            }
        RxView.clicks(password_login)
            .subscribe {
                startActivity(Intent(this,PasswordLoginActivity::class.java))
            }
        RxView.clicks(we_chat_login)
            .subscribe {
                // This path checks only the stored consent flag, not the checkbox.
                val isConsentProtocol =
                    PreferencesUtils.getBoolean("is_consent_protocol", false)
                if (isConsentProtocol) {
                    mLoginType = 1
                    weChatLogin()
                } else {
                    showProtocolDialog(20)
                }

            }
        RxView.clicks(user_service_agreement)
            .subscribe {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/privacy.h5/service-contract.html")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
        RxView.clicks(privacy_policy)
            .subscribe {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "http://docs.example/privacy.h5/privacy-contract.html")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }
        RxView.clicks(account_register)
            .subscribe {
                startActivity(Intent(this, AccountRegisterActivity::class.java))
            }
    }

    /**
     * Checks blankness first, then AppUtils.checkPhoneNum. It returns on the first failure, so at
     * most one toast appears.
     */
    private fun isVerifyPhone(): Boolean {
        if (edt_phone.text.toString().trim().isBlank()) {
            val toast = Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if (!AppUtils.checkPhoneNum(edt_phone.text.toString().trim())) {
            val toast = Toast.makeText(this, "请输入格式正确的手机号", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    private fun isVerifyCode(): Boolean {
        val code = edt_verify_code.text.toString().trim()
        // Any trimmed code of six or more characters passes: "12345" fails and "123456" passes.
        // There is no upper limit.
        if (code.isBlank() || code.length < 6) {
            val toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    /**
     * @Desctiption 通过Rxbus 订阅事件，便于其他地方主动触发订阅事件
     * */
    private fun subscribeString(): Disposable {
        // Work is moved off the main thread, and results are observed back on it because the
        // handlers touch views and finish the activity.
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { o ->
                when (o) {
                    is LoginEvent -> {
                        // loginSuccess also posts LoginEvent, so this screen closes after any
                        // successful login announced on the bus.
                        finish()
                    }
                    is WeChatLoginEvent -> {
                        mWeChatLoginCode = o.code
                        JLog.e("微信登录的code ===   $mWeChatLoginCode")
                        if (edt_verify_code.text.toString().trim().isBlank()) {
                            mWeChatLoginCode.toString()
                        }
                    }
                }
            }
    }

    private fun weChatLogin() {
    }

    /**
     * intervalRange emits t = 0..58, one per second, so the label counts from 59 (t=0) down to 1
     * (t=58). The button stays disabled until completion restores it.
     */
    private fun countDown() {
        verify_code.isEnabled = false
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t -> verify_code.text = "重新获取(${59 - t})" }
            .doOnComplete {
                verify_code.isEnabled = true
                verify_code.text = "获取验证码"
                if (mDisposable != null) {
                    mDisposable!!.dispose()
                }
            }
            .subscribe()
    }

    /**
     * status selects what happens after agreement: 20 continues the WeChat login, 10 calls login
     * with the current body, and any other value (such as 0) only records consent.
     */
    private fun showProtocolDialog(status: Int) {
        val builder = ProtocolDialog.Builder(this)
        builder.setTitle(getString(R.string.protocol_title))
        builder.setMessage("请务必阅读、充分理解“用户服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供预约、订单状态变化等服务，我们需要收集您的设备信息、操作日志等个人信息。\n" +
                "您可阅读《用户服务协议》《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        // Declining ends the process, so the app cannot be used without consent.
        builder.setNegativeButton(R.string.disagreeandExit) { dialog: DialogInterface?, which: Int ->
                System.exit(1)
                dialog!!.dismiss()
            }
            .setPositiveButton(
                R.string.agree_and_continue
            ) { dialog: DialogInterface?, which: Int ->
                PreferencesUtils.saveValue("is_consent_protocol", true)
                image_protocol.isChecked = true
                when (status) {
                    20 -> {
                        mLoginType = 1
                        weChatLogin()
                    }
                    10 -> {
                        mLoginActivityPresenter.login(getLoginBody())
                    }
                }
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            .create().show()
    }

    /**
     * Nothing happens when result.data is null, and the screen stays open. Each profile field is
     * saved only when present.
     */
    override fun loginSuccess(result: BaseModelV2<UserInfoBean>) {
        result.data?.let { data ->
            data.memberId?.let { PreferencesUtils.saveValue("cleaner_id", it) }
            data.mobile?.let { PreferencesUtils.saveValue("user_phone", it) }
            data.avatar?.let { PreferencesUtils.saveValue("user_avatar_url", it) }
            data.nickName?.let { PreferencesUtils.saveValue("user_name", it) }
            data.appOpenId?.let { PreferencesUtils.saveValue("open_id", true) }
            PreferencesUtils.saveValue("user_sex", "")
            PreferencesUtils.saveValue("user_role", data.role)
            // Roles 1 and 2 open MainActivity. Any other role value opens ManagerMainActivity.
            when (data.role) {
                1, 2 -> {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                else -> {
                    startActivity(Intent(this, ManagerMainActivity::class.java))
                }
            }

            //登录成功触发登录事件
            RxBus.post(LoginEvent())
            finish()
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun loginFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getLoginBody(): LoginBody {
        // Reads the same fields as the validators, trimmed in the same way.
        val code = edt_verify_code.text.toString().trim()
        // 验证码为空时使用微信登录的code
        val verifyCode = if (code.isBlank()) mWeChatLoginCode.toString() else code
        return LoginBody(edt_phone.text.toString().trim(), verifyCode)
    }

    /**
     * The countdown starts only after the server accepts the request, so a failed request leaves
     * the button enabled.
     */
    override fun getMessageCodeSuccess(message: String?) {
        countDown()
    }

    override fun getMessageCodeFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Serializes the trimmed phone and the constant 2 to JSON and sends it as UTF-8
     * application/json.
     */
    override fun getMessageCodeBody(): RequestBody {
        val requestBody =
            MessageCodeBody(edt_phone.text.toString().trim(), 2)
        val body = Gson().toJson(requestBody)
        return body.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun showLoading() {
        // Overlay shown by the presenters around their requests.
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is disposed separately because it is not in mCompositeDisposable.
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Clearing disposes the RxBus subscription, so no event reaches views after destruction.
        mCompositeDisposable.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {//双击返回键退出保活,BACK 键的 keyCode 是 4
        val secondTime = System.currentTimeMillis()//按返回键才开始计时
        // 如果按下的是返回键，并且连续两次点击差值小于2秒，则退出
        if (keyCode == 4) {
            // Two back presses less than 2000 ms apart move the task to the background instead of
            // finishing. For example, presses at 10000 and 11500 ms give a gap of 1500, so the
            // task goes to the background. A gap of 2500 shows the toast again and resets
            // mFirstTime.
            if (secondTime - mFirstTime < 2000) {
                moveTaskToBack(true)
            } else {
                val toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                toast.show()
                mFirstTime = System.currentTimeMillis()//第一次点击，赋初值
            }
            // Back is always consumed here, so the default back behavior never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)//其他返回键监听事件继续分发不拦截
    }

}
