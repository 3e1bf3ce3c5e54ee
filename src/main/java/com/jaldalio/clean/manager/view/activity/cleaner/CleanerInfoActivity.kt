/*
 * Shows one cleaner's profile and links to that cleaner's settings, account info, work schedule
 * and existing orders. initView takes the cleaner ID from the launching intent and creates the
 * presenter. onResume then requests the info each time the screen comes to the front, so the data
 * is fetched again after returning from any screen opened here. A successful response goes through
 * updateView, which fills the photo, sex icon, status, personal fields and services and records
 * the status. Every navigation button forwards the same cleaner ID, and the settings button also
 * forwards the last recorded status.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerInfoBean
import com.jaldalio.clean.manager.p.activity.cleaner.CleanerInfoActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.CleanerInfoActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.CleanerInfoActivityView
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.utils.StringUtils
import com.jaldalio.clean.view.CircleImageView
import com.jakewharton.rxbinding2.view.RxView

// 阿姨的信息
class CleanerInfoActivity : BaseActivity(), CleanerInfoActivityView {

    private lateinit var mCleanerInfoActivityPresenter: CleanerInfoActivityPresenter
    private var mCleanerId = ""
    // 阿姨的接单状态(1：正常接单，其他：暂停接单)
    private var mCleanerStatus = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cleaner_info)
        initView()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // On first show onCreate has already run, so the lateinit presenter is set before this
        // call.
        mCleanerInfoActivityPresenter.getCleanerInfo(getCleanerId(), getManagerId())
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        // The launching intent must carry a "cleanerId" string extra; without it, !! throws during
        // onCreate.
        mCleanerId = intent.getStringExtra("cleanerId")!!
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        mCleanerInfoActivityPresenter = CleanerInfoActivityPresenterImpl(this)
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.cleaner_setting)).subscribe {
            val intent = Intent(this, CleanerSettingActivity::class.java)
            intent.putExtra("cleanerId", mCleanerId)
            // Sends the status from the last successful load, or 1 if no load has succeeded yet.
            intent.putExtra("cleaner_status", mCleanerStatus)
            startActivity(intent)
        }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.account_info)).subscribe {
            val intent = Intent(this, AccountInfoActivity::class.java)
            intent.putExtra("cleanerId", mCleanerId)
            startActivity(intent)
        }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.work_schedule)).subscribe {
            val intent = Intent(this, WorkScheduleActivity::class.java)
            intent.putExtra("cleanerId", mCleanerId)
            startActivity(intent)
        }
        RxView.clicks(findViewById<AppCompatTextView>(R.id.existing_order)).subscribe {
            val intent = Intent(this, ExistingOrderActivity::class.java)
            intent.putExtra("cleanerId", mCleanerId)
            startActivity(intent)
        }
    }

    /**
     * 更新 view
     * @param cleanerInfo 阿姨实体对象
     */
    private fun updateView(cleanerInfo: CleanerInfoBean) {
        // Glide shows icon_clean_photo if the image cannot be loaded.
        Glide.with(this).load(cleanerInfo.imageUrl).error(R.mipmap.icon_clean_photo).into(findViewById<CircleImageView>(R.id.cleaner_photo))
        // Only sex 1 gets the man icon; any other value shows the woman icon.
        if (cleanerInfo.sex == 1) {
            findViewById<AppCompatImageView>(R.id.image_sex).setImageResource(R.mipmap.icon_man)
        } else {
            findViewById<AppCompatImageView>(R.id.image_sex).setImageResource(R.mipmap.icon_woman)
        }
        // Stored before the branch so the settings button forwards the same status that is
        // displayed.
        mCleanerStatus = cleanerInfo.status
        // Only status 1 is shown as taking orders, in green; every other value is shown as paused,
        // in red.
        if (cleanerInfo.status == 1) {
            findViewById<AppCompatTextView>(R.id.cleaner_status).text = getString(R.string.the_normal_order)
            findViewById<AppCompatTextView>(R.id.cleaner_status).setTextColor(ContextCompat.getColor(this, R.color.green))
        } else {
            findViewById<AppCompatTextView>(R.id.cleaner_status).text = getString(R.string.pause_order)
            findViewById<AppCompatTextView>(R.id.cleaner_status).setTextColor(ContextCompat.getColor(this, R.color.red))
        }
        findViewById<AppCompatTextView>(R.id.cleaner_name).text = cleanerInfo.realName
        findViewById<AppCompatTextView>(R.id.cleaner_type).text = cleanerInfo.cleanerType
        // The ID card number is displayed through AppUtils.hideCardId, not as received.
        findViewById<AppCompatTextView>(R.id.id_card_number).text = AppUtils.hideCardId(cleanerInfo.idCard)
        findViewById<AppCompatTextView>(R.id.order_receiving_phone).text = cleanerInfo.phone
        findViewById<AppCompatTextView>(R.id.cleaning_area).text = cleanerInfo.districts
        findViewById<AppCompatTextView>(R.id.permanent_address).text = cleanerInfo.residentLocation
        val serviceCategories = cleanerInfo.serviceCategories
        // With null or empty categories the field is left as it was: the layout text on first
        // load, or the previous list on a later resume.
        if (serviceCategories != null && serviceCategories.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.service_project).text = StringUtils.listToString(serviceCategories, "/")
        }
    }

    /**
     * 获取阿姨信息请求成功
     * @param result 数据源
     */
    override fun getCleanerInfoSuccess(result: BaseModel<CleanerInfoBean>) {
        val cleanerInfo = result.info
        // Null info leaves both the screen and mCleanerStatus unchanged.
        if (cleanerInfo != null) {
            updateView(cleanerInfo)
        }
    }

    /**
     * 获取当前经理的ID
     * @return
     */
    override fun getManagerId(): String {
        // The manager ID comes from the "cleaner_id" preference and is an empty string if it was
        // never stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * 获取阿姨信息请求失败
     * @param message 错误信息
     */
    override fun getCleanerInfoFailed(message: String?) {
        if (message != null) {
            // A null message produces no toast.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
        }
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
