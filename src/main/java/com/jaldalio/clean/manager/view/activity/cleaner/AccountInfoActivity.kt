/*
 * Shows one cleaner's account figures to the manager. After the layout is inflated, initView reads
 * the cleaner ID from the launching intent, sets up the status bar, creates the presenter with
 * this activity as its view and requests the account info once, passing the cleaner ID and the
 * manager ID. The AccountInfoActivityView methods fill the statistic fields on success, show a
 * toast on failure and toggle the loading layout.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountInfoBean
import com.jaldalio.clean.manager.p.activity.cleaner.AccountInfoActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.AccountInfoActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.AccountInfoActivityView
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

// 阿姨的账户信息
class AccountInfoActivity : BaseActivity(), AccountInfoActivityView {

    /**
     * Nullable and created in initView, then dereferenced with !! straight after, so it must not
     * be used before initView runs.
     */
    private var mAccountInfoActivityPresenter: AccountInfoActivityPresenter? = null
    private var mCleanerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_info)
        initView()
        initClick()
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        // The launching intent must carry a "cleanerId" string extra, as CleanerInfoActivity
        // supplies; if it is absent, !! throws during onCreate.
        mCleanerId = intent.getStringExtra("cleanerId")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        mAccountInfoActivityPresenter = AccountInfoActivityPresenterImpl(this)
        // The figures are fetched only here and are not reloaded on resume.
        mAccountInfoActivityPresenter!!.getAccountInfo(getCleanerId(), getManagerId())
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
    }

    /**
     * 账户信息请求成功
     * @param result 数据源
     */
    override fun getAccountInfoSuccess(result: BaseModel<AccountInfoBean>) {
        // When info is null nothing is written and every field keeps its layout text.
        val accountInfoBean = result.info
        if (accountInfoBean != null) {
            findViewById<AppCompatTextView>(R.id.wallet_balance).text = accountInfoBean.balance
            findViewById<AppCompatTextView>(R.id.accept_order_count).text = accountInfoBean.cleanerOrders
            // Concatenating with an empty string turns the value into text for the CharSequence
            // text property; the counts below do the same.
            findViewById<AppCompatTextView>(R.id.seek_help_order_count).text = "" + accountInfoBean.transferCount
            // The rate is scaled by 100 and shown with two decimals and a percent sign, e.g.
            // 0.9534 becomes "95.34%".
            findViewById<AppCompatTextView>(R.id.punctuality_ratio).text = String.format("%.2f", accountInfoBean.ontimeRate * 100) + "%"
            // Unlike the punctuality rate, praiseRate is not scaled and gets no percent sign: 4.5
            // shows as "4.50".
            findViewById<AppCompatTextView>(R.id.comment_ratio).text = String.format("%.2f", accountInfoBean.praiseRate)
            findViewById<AppCompatTextView>(R.id.complaint_count).text = "" + accountInfoBean.reportCount
            findViewById<AppCompatTextView>(R.id.abnormal_order_count).text = "" + accountInfoBean.exceptionOrderCount
            findViewById<AppCompatTextView>(R.id.cancel_order_count).text = "" + accountInfoBean.cancelCount
            findViewById<AppCompatTextView>(R.id.blacklist_count).text = "" + accountInfoBean.blackListCount
        }
    }

    /**
     * 账户信息请求失败
     * @param message 错误信息
     */
    override fun getAccountInfoFailed(message: String?) {
        // A null message is ignored, so that failure shows nothing.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
        }
    }

    /**
     * 获取当前经理的ID
     * @return
     */
    override fun getManagerId(): String {
        // The manager ID comes from the "cleaner_id" preference and is an empty string when
        // nothing was stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * 获取当前阿姨的ID
     * @return
     */
    override fun getCleanerId(): String {
        return mCleanerId
    }

    /**
     * 显示等待框
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
    }

    /**
     * 隐藏等待框
     */
    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.loading).visibility = View.GONE
    }
}
