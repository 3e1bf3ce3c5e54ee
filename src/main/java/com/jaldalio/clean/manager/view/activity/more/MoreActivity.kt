/*
 * Menu screen for the manager: back closes it, two rows open MyAccountActivity and
 * ManagerCommentActivity, and the logout row first asks for confirmation in a dialog.
 */
package com.jaldalio.clean.manager.view.activity.more

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.activity.login.LoginActivity
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_more.*

class MoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        RxView.clicks(account).subscribe {
            startActivity(Intent(this, MyAccountActivity::class.java))
        }
        RxView.clicks(comment).subscribe {
            startActivity(Intent(this, ManagerCommentActivity::class.java))
        }
        RxView.clicks(exit_login).subscribe {
            showDialog()
        }
    }

    private fun showDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2(getString(R.string.warm_prompt))
        builder.setMessage_2("退出登录？")
        builder.setNegativeButton(R.string.cancel, { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }).setPositiveButton(R.string.confirm, { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            // Clearing preferences is the logout step; the other screens in this package read the
            // manager id from PreferencesUtils under cleaner_id.
            PreferencesUtils.clear()
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing removes this screen from the back stack, so pressing back on the login
            // screen does not return here.
            finish()
        }).create().show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
