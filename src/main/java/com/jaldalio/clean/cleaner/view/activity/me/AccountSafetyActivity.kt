/*
 * Shows the account-safety screen and keeps a WeChat bind button in step with a boolean stored
 * under "open_id". Binding starts from a WeChatLoginEvent on RxBus, which stores the code and
 * hands it to the bind presenter. Unbinding starts from the button and goes to the account-safety
 * presenter. The success callbacks of both presenters flip the stored flag and the button label
 * together. Other rows open the password and phone-change screens, and the masked phone number is
 * reloaded on every resume.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindWXBean
import com.jaldalio.clean.cleaner.p.activity.me.AccountSafetyActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.AccountSafetyActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.me.BindWXPresenter
import com.jaldalio.clean.cleaner.p.activity.me.BindWXPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.AccountSafetyActivityView
import com.jaldalio.clean.cleaner.v.activity.me.BindWXView
import com.jaldalio.clean.cleaner.view.activity.login.ModifyLoginPasswordActivity
import com.jaldalio.clean.event.LoginEvent
import com.jaldalio.clean.event.WeChatLoginEvent
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_account_safety.*

class AccountSafetyActivity : BaseActivity(), AccountSafetyActivityView ,BindWXView {


    // On unbind success the stored flag goes back to false, so later button clicks are ignored
    // until a bind succeeds. The label also returns to the text initView uses for the unbound
    // state.
    override fun unBindWeChatSuccess(result: String?) {
        result?.apply {
            Toast.makeText(this@AccountSafetyActivity, this, Toast.LENGTH_SHORT).show()
        }
        PreferencesUtils.saveValue("open_id", false)
        unbind.text = "绑定"
    }

    // A failure leaves the flag and the label unchanged, so the screen still treats the account as
    // bound.
    override fun unBindWeChatFailed(errMsg: String?) {
        errMsg?.apply {
            Toast.makeText(this@AccountSafetyActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    private lateinit var mAccountSafetyActivityPresenter:AccountSafetyActivityPresenter
    private lateinit var mBindWXPresenter: BindWXPresenter
    // Holds only the RxBus subscription. It is cleared in onDestroy, so bus events stop reaching
    // this activity once it is destroyed.
    private val mCompositeDisposable = CompositeDisposable()
    // The latest WeChat auth code, returned by getWXCode. It stays empty until a WeChatLoginEvent
    // arrives.
    private var mWeChatLoginCode: String = ""

    override fun getWXCode(): String {
        return mWeChatLoginCode
    }

    // Storing true here is what later lets the unbind click go through.
    override fun bindWeChatSuccess(result: BaseModel<BindWXBean>) {
        result.message?.apply {
            Toast.makeText(this@AccountSafetyActivity, this, Toast.LENGTH_SHORT).show()
        }
        PreferencesUtils.saveValue("open_id", true)
        unbind.text="解绑"
    }

    override fun bindWeChatFailed(errMsg: String?) {
        Log.e("微信","========bindWeChatFailed")
        errMsg?.apply {
            Toast.makeText(this@AccountSafetyActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_safety)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // The bus is subscribed before the presenters are assigned. Delivery is posted to the main
        // thread, so it runs only after onCreate returns, and by then both lateinit presenters are
        // set.
        mCompositeDisposable.add(subscribeString())
        // A missing key counts as not bound.
        if(!PreferencesUtils.getBoolean("open_id", false)){
            unbind.text="绑定"
        }else{
            unbind.text="解绑"
        }
        mAccountSafetyActivityPresenter= AccountSafetyActivityPresenterImpl(this)
        mBindWXPresenter= BindWXPresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(setting_login_password).subscribe {
            startActivity(
                Intent(
                    this@AccountSafetyActivity,
                    ModifyLoginPasswordActivity::class.java
                )
            )
        }
        RxView.clicks(field_change_phone).subscribe {
            startActivity(
                Intent(
                    this@AccountSafetyActivity,
                    ChangePhoneVerifyOriginalPhoneActivity::class.java
                )
            )
        }
        RxView.clicks(unbind).subscribe {
            // The click only unbinds when the flag is true. With the flag false it has no effect
            // here, because binding starts from a WeChatLoginEvent instead.
            if(PreferencesUtils.getBoolean("open_id", false)){
                mAccountSafetyActivityPresenter.unBindWeChat(getCleanerId())
            }
        }
    }

    // Finishes on login events and binds WeChat when an auth code arrives
    private fun subscribeString(): Disposable {
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it is LoginEvent) {
                    finish()
                } else if (it is WeChatLoginEvent) {
                    // The code is stored before bindWeChat so that getWXCode already returns it
                    // during that call. A null code throws here.
                    mWeChatLoginCode = it.code!!
                    mBindWXPresenter.bindWeChat(getCleanerId(), mWeChatLoginCode)
                }

            }
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on each resume, so a number saved by ChangePhoneActivity appears when
        // this screen comes back. An empty string is passed when none is stored.
        phone.text = AppUtils.hidePhoneNum(PreferencesUtils.getString("user_phone", ""))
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
        mCompositeDisposable.clear()
    }

}
