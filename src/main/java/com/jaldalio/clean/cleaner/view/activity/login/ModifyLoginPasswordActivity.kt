/*
 * Lets a cleaner change their login password with an SMS verification code. It connects view
 * events to two presenters and gets their callbacks back. Tapping the code button asks the
 * message-code presenter for a code, and success starts a countdown that locks the button. Tapping
 * confirm checks the inputs, then sends the cleaner id and a JSON body to the password presenter.
 * The countdown's Disposable is the state shared between the timer, its completion and onDestroy.
 */
package com.jaldalio.clean.cleaner.view.activity.login

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.ModifyLoginPasswordBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.login.ModifyLoginPasswordActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.login.ModifyLoginPasswordActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.cleaner.v.activity.login.ModifyLoginPasswordActivityView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_modify_login_password.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ModifyLoginPasswordActivity: BaseActivity(), ModifyLoginPasswordActivityView, MessageCodeView{


    /**
     * Assigned in initView, which onCreate runs before initClick, so no click handler can reach
     * this before it is set.
     */
    private lateinit var mMessageCodePresenter: MessageCodePresenter

    private lateinit var mModifyLoginPasswordActivityPresenter: ModifyLoginPasswordActivityPresenter

    /**
     * Holds the running countdown so its completion and onDestroy can dispose it.
     */
    private var mDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_login_password)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Shows the stored phone through AppUtils.hidePhoneNum rather than in raw form. The raw
        // stored value is still what getMessageCodeBody sends.
        user_phone.text=AppUtils.hidePhoneNum(PreferencesUtils.getString("user_phone",""))

        mModifyLoginPasswordActivityPresenter= ModifyLoginPasswordActivityPresenterImpl(this)

        mMessageCodePresenter= MessageCodePresenterImpl(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back)
                .subscribe {
                    onBackPressed()
                }

        RxView.clicks(verify_code)
                .subscribe {
                    //获取验证码
                    mMessageCodePresenter.getMessageCode(getMessageCodeBody())
                }

        RxView.clicks(confirm_modify_password)
                .subscribe {

                    // The && short-circuits, so the password checks run only after the code checks
                    // pass, and the user sees one toast at a time.
                    if(isVerifyCode()&&isVerifyPassword()){
                        //修改登录密码
                        mModifyLoginPasswordActivityPresenter.modifyLoginPassword(getCleanerId(),modifyPasswordBody())
                    }
                }
    }

    private fun isVerifyCode(): Boolean{
        // This checks the label text filled in initView, not an editable field.
        if(user_phone.text.toString().trim().isEmpty()){
            val toast = Toast.makeText(this@ModifyLoginPasswordActivity, "请输入手机号", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if(edt_verify_code.text.toString().trim().isEmpty()){
            val toast = Toast.makeText(this@ModifyLoginPasswordActivity, "请输入验证码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    /**
     * Each check trims the text first. A trimmed length of 7 is rejected, and lengths 8 through 16
     * pass. For example, a 17-character entry fails the last check.
     */
    private fun isVerifyPassword():Boolean{
        if(edt_password.text.toString().trim().isBlank()){
            val toast = Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if(edt_password.text.toString().trim().length<8){
            val toast = Toast.makeText(this, "请输入八位以上密码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if(edt_password.text.toString().trim().length>16){
            val toast = Toast.makeText(this, "请输入十六位以下的密码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    /**
     * The button is disabled before the timer starts, so it cannot be tapped again until the
     * countdown completes.
     */
    private fun countDown(){
        verify_code.isEnabled=false
        // intervalRange emits 0 through 58, one value per second starting at once. The label
        // therefore counts from 59 (it=0) down to 1 (it=58), and completion fires about 58 seconds
        // after the start.
        mDisposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { verify_code.text="重新获取(" + (59 - it) + ")" }
                .doOnComplete {
                    verify_code.isEnabled=true
                    verify_code.text="获取验证码"
                    mDisposable?.dispose()
                }
                .subscribe()
    }

    override fun showLoading() {
        loading.visibility= View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility= View.GONE
    }

    override fun modifyLoginPasswordSuccess(data:Boolean?) {
        // A success toast appears only when data is true. The screen closes for any non-failure
        // callback, including false or null.
        if(data==true){
            val toast = Toast.makeText(this, "密码设置成功！", Toast.LENGTH_SHORT)
            toast.show()
        }
        finish()
    }

    /**
     * A null message shows nothing, and the screen stays open so the user can retry.
     */
    override fun modifyLoginPasswordFailed(message: String?) {
        if(message!=null){
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Gson serializes the trimmed inputs along with the stored cleaner_id. The resulting JSON is
     * sent with a UTF-8 JSON media type.
     */
    override fun modifyPasswordBody(): RequestBody {
        val modifyPasswordBody= ModifyLoginPasswordBody(
                validateCode = edt_verify_code.text.toString().trim(),
                password = edt_password.text.toString().trim(),
                memberId = PreferencesUtils.getString("cleaner_id"),
                purposeType = 3,
                isModify = true
        )

        var verifyData=Gson().toJson(modifyPasswordBody)

        return verifyData.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Falls back to an empty string when no cleaner_id is stored.
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id","")
    }

    /**
     * The countdown starts only after the presenter reports success, so a failed request leaves
     * the button enabled.
     */
    override fun getMessageCodeSuccess(message: String?) {
        //倒计时
        countDown()
    }

    override fun getMessageCodeFailed(message: String?) {
        if(message!=null){
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Uses the unmasked stored phone number, with the same purposeType as the password body.
     */
    override fun getMessageCodeBody(): RequestBody {

        var messageCodeBody= MessageCodeBody(
                mobile = PreferencesUtils.getString("user_phone",""),
                purposeType = 3
        )

        var messageCode=Gson().toJson(messageCodeBody)

        return messageCode.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a countdown that is still running, so its callbacks no longer touch
        // views after the activity is destroyed.
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            mDisposable!!.dispose()
        }
    }
}
