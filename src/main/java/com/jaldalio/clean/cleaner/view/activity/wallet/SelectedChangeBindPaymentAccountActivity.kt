/*
 * Lets the user pick one of two payment account types and opens ChangeBindPaymentAccountActivity
 * with that choice. The two checkbox images work as a pair: each tap stores its type in mStatus
 * and redraws both images. The next button sends the current mStatus as the "status" extra.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.content.Intent
import android.os.Bundle

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.activity_selected_change_bind_payment_account.*

class SelectedChangeBindPaymentAccountActivity : BaseActivity() {

    // Defaults to 1, so pressing next without tapping either option sends 1.
    private var mStatus: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_change_bind_payment_account)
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

        RxView.clicks(ali_pay_selected_image).subscribe {
            mStatus = 1
            resetView(1)
        }

        RxView.clicks(we_chat_selected_image).subscribe {
            mStatus = 2
            resetView(2)
        }

        RxView.clicks(next).subscribe {
            startActivity(Intent(this@SelectedChangeBindPaymentAccountActivity, ChangeBindPaymentAccountActivity::class.java).apply {
                putExtra("status", mStatus)
            })
        }
    }

    // Any status other than 1 selects the second image. After each call the two images show
    // opposite states.
    private fun resetView(status: Int) {
        if (status == 1) {
            we_chat_selected_image.setImageResource(R.mipmap.icon_checkbox_unselected)
            ali_pay_selected_image.setImageResource(R.mipmap.icon_checkbox_selected)
        } else {
            we_chat_selected_image.setImageResource(R.mipmap.icon_checkbox_selected)
            ali_pay_selected_image.setImageResource(R.mipmap.icon_checkbox_unselected)
        }
    }
}
