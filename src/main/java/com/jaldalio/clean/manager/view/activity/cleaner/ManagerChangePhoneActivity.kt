/*
 * Shows the screen for changing a cleaner's phone number, with a transparent status bar, a back
 * button and a complete button. Tapping complete checks the typed number: a blank field or a
 * number that AppUtils.checkPhoneNum rejects shows a short toast and returns false, otherwise it
 * returns true.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.os.Bundle
import android.widget.Toast
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_manager_change_phone.*

/**
 * 类描述：家政员更改手机号的页面
 *
 */
class ManagerChangePhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_change_phone)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(complete).subscribe { isVerifyPhone() }
    }

    // The blank check runs first, so empty or whitespace-only input gets the "please input"
    // message instead of the "correct phone" one.
    private fun isVerifyPhone():Boolean{
        if (edt_phone.text.toString().trim().isBlank()){
            Toast.makeText(this, getString(R.string.please_input_cleaner_phone), Toast.LENGTH_SHORT).show()
            return false
        }
        // The trimmed text is checked, so leading or trailing spaces alone do not cause a
        // rejection.
        if (!AppUtils.checkPhoneNum(edt_phone.text.toString().trim())){
            Toast.makeText(this, getString(R.string.please_input_correct_phone), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
}
