/*
 * Lets the user prove they own the phone number stored under "user_phone" by entering an SMS code,
 * and then hands over to ChangePhoneActivity. The stored number is shown masked. Tapping
 * verify_code asks MessageCodePresenter to send a code, and the success callback starts a button
 * countdown. Tapping next checks the typed code locally, then passes it to VerifyPhonePresenter.
 * Both presenters call back through the MessageCodeView and VerifyPhoneView methods here, pulling
 * request bodies and the cleaner id from this activity when they need them.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.VerifyPhoneBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.me.VerifyPhonePresenter
import com.jaldalio.clean.cleaner.p.activity.me.VerifyPhonePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.v.activity.me.VerifyPhoneView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChangePhoneVerifyOriginalPhoneActivity : BaseActivity(), VerifyPhoneView, MessageCodeView {

    /**
     * Holds the countdown subscription so that onDestroy can stop it before the activity's views
     * are gone.
     */
    private var mDisposable: Disposable? = null
    private lateinit var mMessageCodePresenter: MessageCodePresenter
    private lateinit var mVerifyPhonePresenter: VerifyPhonePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_verify_original_phone)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        val phone = PreferencesUtils.getString("user_phone", "")
        if (phone.isNotBlank()) {
            findViewById<AppCompatTextView>(R.id.phone).text = AppUtils.hidePhoneNum(phone)
        }
        // The presenters are created here because initView runs before initClick, so the lateinit
        // fields are set before any click handler can reach them.
        mMessageCodePresenter = MessageCodePresenterImpl(this)
        mVerifyPhonePresenter = VerifyPhonePresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe { onBackPressed() }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.verify_code)).subscribe {
            mMessageCodePresenter.getMessageCode(getMessageCodeBody())
        }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.next)).subscribe {
            if (isVerifyCode()) {
                mVerifyPhonePresenter.verifyPhone(getCleanerId(), getVerifyPhoneBody())
            }
        }
    }

    /**
     * Returns true only when the trimmed code has at least 6 characters; there is no upper limit.
     * Blank input and short input show the same toast. For example, "12345" gives false, and "
     * 123456 " trims to six characters and gives true.
     */
    private fun isVerifyCode(): Boolean {
        return if (findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim().isBlank()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            false
        } else {
            if (findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim().length >= 6) {
                true
            } else {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    /**
     * Disabling the button first stops a second tap from starting another countdown while one is
     * running. intervalRange(0, 59, 0, 1s) emits 0 through 58, the first value at once and then
     * one per second. So the label counts down from 59 to 1, and the stream completes about 58
     * seconds after it starts.
     */
    private fun countDown() {
        findViewById<AppCompatTextView>(R.id.verify_code).isEnabled = false
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val time = 59 - it
                findViewById<AppCompatTextView>(R.id.verify_code).text = "重新获取(${time})"
            }
            .doOnComplete {
                // On completion the button is enabled again and its original label is restored, so
                // a new code can be requested.
                findViewById<AppCompatTextView>(R.id.verify_code).isEnabled = true
                findViewById<AppCompatTextView>(R.id.verify_code).text = "获取验证码"
                mDisposable?.dispose()
            }
            .subscribe()
    }

    /************************ 获取手机验证码*********************************/
    override fun getMessageCodeSuccess(message: String?) {
        //设置按钮倒计时
        countDown()
    }

    /**
     * A null failure message shows nothing at all.
     */
    override fun getMessageCodeFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The body is JSON of MessageCodeBody, built from the stored phone and the constant 1, and
     * sent as application/json in UTF-8. An empty string is sent if no phone is stored.
     */
    override fun getMessageCodeBody(): RequestBody {
        val phone = PreferencesUtils.getString("user_phone", "")
        return Gson().toJson(
            MessageCodeBody(
                phone,
                1
            )
        ).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /************************ 验证手机*********************************/
    override fun verifyPhoneSuccess(message: String?) {
        // The same trimmed code that passed verification goes to the next screen as the "oldCode"
        // extra. Calling finish() takes this screen off the back stack.
        val intent = Intent(this, ChangePhoneActivity::class.java)
        intent.putExtra("oldCode",findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim())
        startActivity(intent)
        finish()
    }

    override fun verifyPhoneFailed(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the id from preferences at each call and falls back to an empty string.
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * The code is read from the field when the presenter builds the request, using the same
     * trimming that isVerifyCode checked.
     */
    override fun getVerifyPhoneBody(): RequestBody {
        val phone = PreferencesUtils.getString("user_phone", "")
        return Gson().toJson(
            VerifyPhoneBody(
                findViewById<AppCompatEditText>(R.id.edt_verify_code).text.toString().trim(),
                phone
            )
        ).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * showLoading and hideLoading toggle a full loading overlay that the presenters drive around
     * their requests.
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility =  View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility =  View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        //RxJava取消订阅
        mDisposable?.let {
            // The isDisposed check skips a countdown that already disposed itself on completion.
            if (!mDisposable!!.isDisposed){
                mDisposable!!.dispose()
            }
        }
    }
}
