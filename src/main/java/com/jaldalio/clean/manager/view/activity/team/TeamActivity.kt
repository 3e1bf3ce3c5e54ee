/*
 * Shows a static team screen: the window is drawn under a transparent status bar with dark status
 * icons, the toolbar is padded to clear that bar, and the back icon closes the screen.
 */
package com.jaldalio.clean.manager.view.activity.team

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class TeamActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team)

        initView()
        initClick()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
    }

    /**
     * 点击监听
     */
    private fun initClick(){
        /**
         * 点击取消
         */
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            // A tap on the back icon takes the same path as the system back key.
            onBackPressed()
        }
    }
}
