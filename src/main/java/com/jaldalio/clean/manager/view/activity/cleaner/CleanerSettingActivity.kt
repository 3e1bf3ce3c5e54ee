/*
 * Shows the settings screen for one cleaner, identified by the "cleanerId" intent extra. The
 * on/off switch reflects the cleaner's status and sends each change to the server through the
 * presenter. The presenter reads the cleaner id and JSON body back through getCleanerId and
 * getBody, then reports with settingCleanerStatusSuccess or settingCleanerStatusFailed. Other
 * buttons open the phone-change and service-project screens. The permanent-address button asks for
 * location permissions first.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.SettingCleanerStatusBody
import com.jaldalio.clean.manager.p.activity.cleaner.SettingCleanerActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.SettingCleanerActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.SettingCleanerActivityView
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_cleaner_setting.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CleanerSettingActivity : BaseActivity(), SettingCleanerActivityView {

    private lateinit var mRxPermissions: RxPermissions
    private var mCleanerId: String = ""
    /**
     * 1 means unchecked; it stays 1 when the intent carries no "cleaner_status".
     */
    private var mCleanerStatus: Int = 1

    private lateinit var mSettingCleanerActivityPresenter: SettingCleanerActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cleaner_setting)
        initView()
        initClick()
    }

    private fun initView() {
        // The !! throws if the starting intent has no "cleanerId" extra, so every caller must
        // supply it.
        mCleanerId = intent.getStringExtra("cleanerId")!!

        mCleanerStatus = intent.getIntExtra("cleaner_status", 1)

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        mRxPermissions = RxPermissions(this)

        // Any status other than 1 shows as checked. Because initView runs before initClick
        // attaches the change listener, setting the initial state here does not send a request.
        switch_button.isChecked = mCleanerStatus != 1

        // Created before initClick, whose switch listener calls into the presenter.
        mSettingCleanerActivityPresenter = SettingCleanerActivityPresenterImpl(this)
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        RxView.clicks(change_order_receiving_phone).subscribe {
            startActivity(Intent(this, ManagerChangePhoneActivity::class.java))
        }

        RxView.clicks(change_service_project).subscribe {
            val intent = Intent(this, ServiceProjectActivity::class.java)
            intent.putExtra("cleanerId", mCleanerId)
            startActivity(intent)
        }

        // ensure requests both location permissions on each click and emits a single true only
        // when all of them are granted.
        RxView.clicks(change_permanent_address).compose(mRxPermissions.ensure(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)).subscribe { granted ->
            if (!granted) {
                Toast.makeText(this, "请打开定位权限，否则此功能无法使用", Toast.LENGTH_SHORT).show()
            }
        }

        // Checked means status 2, unchecked means status 1; every toggle is sent to the server
        switch_button.setOnCheckedChangeListener { _, isChecked ->
            mCleanerStatus = if (isChecked) 2 else 1
            // mCleanerStatus is updated first, so getBody serializes the new value when the
            // presenter asks for it.
            mSettingCleanerActivityPresenter.settingCleanerStatus(getCleanerId(),  getBody())
        }
    }

    /**
     * A successful update closes the screen, so at most one status change succeeds per visit.
     */
    override fun settingCleanerStatusSuccess(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        finish()
    }

    override fun settingCleanerStatusFailed(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun getCleanerId() = mCleanerId

    override fun getBody(): RequestBody {
        // The body carries the id stored under the "cleaner_id" preference, not mCleanerId.
        // mCleanerId reaches the presenter separately through getCleanerId.
        val body = SettingCleanerStatusBody(PreferencesUtils.getString("cleaner_id", ""), mCleanerStatus)
        val gson = Gson().toJson(body)
        // Builds a JSON request body with UTF-8 charset from the Gson output.
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return gson.toRequestBody(mediaType)
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

}
