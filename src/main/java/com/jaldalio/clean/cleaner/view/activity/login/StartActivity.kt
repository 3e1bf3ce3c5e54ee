/*
 * Splash screen that waits about a second and then routes on login state. initView sets up the
 * status bar and starts countDown. countDown's timer completes after its second tick and calls
 * gotoActivity on the main thread. gotoActivity opens MainActivity when AppUtils.isLogin is true,
 * otherwise LoginActivity, then finishes. The disposable is kept so onDestroy can cancel a timer
 * that is still running.
 */
package com.jaldalio.clean.cleaner.view.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_start.*

import java.util.concurrent.TimeUnit

/**
 * 启动页
 */
class StartActivity : BaseActivity() {

    /**
     * Set in countDown during onCreate; onDestroy dereferences it with !!, relying on that order.
     */
    private var mDisposable : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        initView()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        countDown()
    }

    /**
     * 倒计时
     */
    @SuppressLint("CheckResult")
    private fun countDown() {
        // intervalRange(0, 2, 0, 1 s) emits 0 immediately and 1 after one second, then completes,
        // so gotoActivity runs about one second after start, on the main thread because of
        // observeOn.
        mDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { time ->
            }
            .doOnComplete {
                gotoActivity()
            }.subscribe()
    }

    /**
     * 跳转页面
     */
    private fun gotoActivity() {
        if (AppUtils.isLogin()) {
            val role = PreferencesUtils.getInt("user_role", 0)
            startActivity(Intent(this, MainActivity::class.java))
        } else startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing a timer that is still pending keeps gotoActivity from launching a screen after
        // this activity is destroyed.
        if (!mDisposable!!.isDisposed) mDisposable!!.dispose()
    }
}
