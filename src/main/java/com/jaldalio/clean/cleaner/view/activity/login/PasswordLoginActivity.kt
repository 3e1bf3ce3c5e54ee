/*
 * Phone-and-password login screen that collects a phone number and password, checks them locally
 * and hands them to a presenter that reports back through the LoginActivityView callbacks.
 * initView creates the presenter and shows the consent dialog. The login click then requires the
 * agreement checkbox to be ticked and the "is_consent_protocol" preference to be true; without
 * stored consent it reopens the dialog so that agreeing both stores consent and logs in. The
 * presenter drives showLoading/hideLoading, loginFailed and loginSuccess. On success the user
 * fields are saved to preferences, the next screen is chosen by role, a LoginEvent is posted and
 * the activity finishes.
 */
package com.jaldalio.clean.cleaner.view.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.p.activity.login.PasswordLoginActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.login.PasswordLoginActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.LoginActivityView
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.event.LoginEvent
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.ProtocolDialog
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_password_login.*

/**
 * 密码登录
 */
class PasswordLoginActivity : BaseActivity(), LoginActivityView {

    // Set from the stored consent flag in initView; the login click reads the preference directly,
    // not this field.
    private var isCheck = false

    // Assigned in initView, so initView must run before any click handler or dialog button uses
    // it, which onCreate guarantees.
    private lateinit var mLoginActivityPresenter : PasswordLoginActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView and initClick, because the synthetic view
        // references (toolbar, login, edt_phone and others) resolve against it.
        setContentView(R.layout.activity_password_login)
        initView()
        initClick()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // The presenter gets this activity as its view, so login results come back through
        // loginSuccess, loginFailed, showLoading and hideLoading.
        mLoginActivityPresenter = PasswordLoginActivityPresenterImpl(this)
        isCheck = PreferencesUtils.getBoolean("is_consent_protocol", false)
        // Shown with status 0 on every creation, so agreeing here only stores consent and ticks
        // the checkbox without logging in.
        showProtocolDialog(0)
    }

    /**
     * 初始化事件
     */
    @SuppressLint("CheckResult")
    private fun initClick() {
        // 返回
       RxView.clicks(icon_back).subscribe {
            onBackPressed()
       }

        // 登录
        RxView.clicks(login).subscribe {
            if(!image_protocol.isChecked){
                Toast.makeText(this,"请先同意《用户服务协议》和《隐私政策》",Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            // A ticked box is not enough: without stored consent the dialog is shown with status
            // 10, and agreeing then logs in at once with the current field values.
            if(PreferencesUtils.getBoolean("is_consent_protocol", false)){
                if(isVerifyEdt()){
                    mLoginActivityPresenter.login(edt_phone.text.toString().trim(),edt_password.text.toString().trim())
                }
            }else{
                showProtocolDialog(10)
            }
        }

        // 用户服务协议
        RxView.clicks(user_service_agreement).subscribe {
            // Both agreement links open WebViewActivity, passing the page address and screen title
            // in the "url" and "title" extras.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url","https://privacy.h5.cleaner.example/privacy.h5/service-contract.html")
            intent.putExtra("title","用户协议")
            startActivity(intent)
        }

        // 隐私政策
        RxView.clicks(privacy_policy).subscribe {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url","http://privacy.h5.cleaner.example/privacy.h5/privacy-contract.html")
            intent.putExtra("title","隐私政策")
            startActivity(intent)
        }
    }

    /**
     * 协议弹窗，status 为 10 时同意后直接登录
     */
    private fun showProtocolDialog(status: Int) {
        val builder: ProtocolDialog.Builder = ProtocolDialog.Builder(this)
        val title: String = getString(R.string.protocol_title)
        builder.setTitle(title)
        builder.setMessage("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。\n您可阅读《用户服务协议》《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        builder.setNegativeButton(R.string.disagreeandExit
        ) { dialogInterface, i ->
            System.exit(1)
            dialogInterface.dismiss()
        }
            .setPositiveButton(R.string.agree_and_continue
            ) { dialogInterface, i ->
                PreferencesUtils.saveValue("is_consent_protocol", true)
                image_protocol.isChecked = true
                if (status == 10) {
                    // Here the presenter is called directly with the trimmed fields, with no
                    // isVerifyEdt step.
                    mLoginActivityPresenter.login(edt_phone.text.toString().trim(),edt_password.text.toString().trim())
                }
                dialogInterface.dismiss()
            }.create().show()
    }

    /**
     * 验证手机号码和密码
     */
    private fun isVerifyEdt(): Boolean {
        val edtPhoneStr = edt_phone.text.toString().trim()
        // Empty or shorter-than-11-character input falls through to the "enter phone number" toast
        // at the end; e.g. "1381234" (7 chars) lands there, while 11 or more characters go on to
        // AppUtils.checkPhoneNum.
        if(!edtPhoneStr.isNullOrEmpty() && edtPhoneStr.length >= 11) {
            if(!AppUtils.checkPhoneNum(edtPhoneStr)){
                Toast.makeText(this,"请输入格式正确的手机号",Toast.LENGTH_SHORT).show()
                return false
            }
            val edtPasswordStr = edt_password.text.toString().trim()
            if(edtPasswordStr.isNullOrEmpty()){
                Toast.makeText(this,"请输入登录密码",Toast.LENGTH_SHORT).show()
                return false
            }
            // The length is counted after trimming: "abc12345" (8 chars) passes, "abc1234" (7) is
            // rejected.
            if(edtPasswordStr.length < 8){
                Toast.makeText(this,"请输入八位以上登录密码",Toast.LENGTH_SHORT).show()
                return false
            }
            return true
        }
        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * 登录信息
     *
     * @return LoginBody
     */
    override fun getLoginBody(): LoginBody {
        return LoginBody("","")
    }

    /**
     * 登录失败
     *
     * @param message String?
     */
    override fun loginFailed(message: String?) {
        // A null message shows nothing, leaving the user on the form.
        if(message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 登录成功
     *
     * @param result BaseModelV2<UserInfoBean>
     */
    override fun loginSuccess(result: BaseModelV2<UserInfoBean>) {
        // When data is null nothing is stored, no screen is opened and the activity stays open.
        result.data?.let {
            if(it.memberId != null){
                // Each field is written only when non-null, so a null value leaves any previously
                // stored value in place.
                PreferencesUtils.saveValue("cleaner_id",it.memberId!!)
            }
            if(it.mobile != null){
                PreferencesUtils.saveValue("user_phone",it.mobile!!)
            }
            if(it.avatar != null){
                PreferencesUtils.saveValue("user_avatar_url",it.avatar!!)
            }
            if(it.nickName != null){
                PreferencesUtils.saveValue("user_name",it.nickName!!)
            }
            if(it.appOpenId != null){
                // Saves a true flag marking that an open id exists, not the id itself.
                PreferencesUtils.saveValue("open_id",true)
            }
            // user_sex is always reset to empty and the role is always saved, whatever its value.
            PreferencesUtils.saveValue("user_sex", "")
            PreferencesUtils.saveValue("user_role", it.role)
            // Roles 1 and 2 open MainActivity; any other value, e.g. 0 or 3, opens
            // ManagerMainActivity.
            if (it.role == 1 || it.role == 2) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, ManagerMainActivity::class.java))
            }
            // RxBus subscribers are told about the login before this screen finishes.
            RxBus.post(LoginEvent())
            finish()
        }
    }

    /**
     * 显示loading
     */
    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    /**
     * 隐藏loading
     */
    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
