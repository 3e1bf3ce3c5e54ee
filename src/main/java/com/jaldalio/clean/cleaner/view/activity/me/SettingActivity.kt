/*
 * Drives a settings screen: onCreate loads the layout, then initView fills the labels and builds
 * the helpers, and initClick wires each row to its action. A version check goes through the
 * presenter, which reports back through getVersionSuccess or getVersionFailed. On success, the
 * remote version code is compared with the installed one, and either the update dialog opens or a
 * toast appears. Both the logout dialog and the account-cancellation dialog end in logoff. logoff
 * sends the stored cleaner_id to the server, and on success it clears preferences, broadcasts
 * ExitLoginEvent and closes the screen.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.VersionBean
import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenter
import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.UpdateVersionView
import com.jaldalio.clean.event.ExitLoginEvent
import com.jaldalio.clean.update.listener.OnInitUiListener
import com.jaldalio.clean.update.model.UiConfig
import com.jaldalio.clean.update.model.UpdateConfig
import com.jaldalio.clean.update.update.UpdateAppUtils
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.GlideCacheUtil
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RetrofitUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity(), UpdateVersionView {
    // Set in initView with this activity as its view, so its results come back to
    // getVersionSuccess and getVersionFailed here.
    private lateinit var mUpdateVersionPresenter: UpdateVersionPresenter
    private lateinit var mRxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // initView runs first because it assigns the lateinit fields that the click handlers read.
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // The cache size is read once when the screen opens; afterwards the label only changes
        // when the cache is cleared.
        val cacheSize = GlideCacheUtil.getInstance().getCacheSize(this)
        cache_size.text = cacheSize
        // The label is the version name with a "v" prefix, so "1.2.0" is shown as "v1.2.0".
        app_version_code.text = "v" + AppUtils.getAppVersionName()
        mRxPermissions = RxPermissions(this)
        mUpdateVersionPresenter = UpdateVersionPresenterImpl(this)
        // getVersionSuccess later uses UpdateAppUtils.getInstance(), so the utility is initialised
        // here with this activity.
        UpdateAppUtils.init(this)
    }

    // CheckResult is suppressed because the Disposable returned by each click subscription is not
    // kept.
    @SuppressLint("CheckResult", "SetTextI18n")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        RxView.clicks(service_info).subscribe {
            val intent = Intent(this, ServiceInfoActivity::class.java)
            startActivity(intent)
        }
        RxView.clicks(service_agreement).subscribe {
            val intent = Intent(this, WebViewActivity::class.java)
            // WebViewActivity reads the page to load from the "url" extra and its heading from the
            // "title" extra.
            intent.putExtra("url", "https://privacy.h5.example/privacy.h5/service-contract.html")
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }
        RxView.clicks(account_safety).subscribe {
            val intent = Intent(this, AccountSafetyActivity::class.java)
            startActivity(intent)
        }
        RxView.clicks(service_protocol).subscribe {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("url", "http://privacy.h5.example/privacy.h5/privacy-contract.html")
            startActivity(intent)
        }
        RxView.clicks(version_code).subscribe {
            // Only starts the request; the answer arrives asynchronously through the
            // UpdateVersionView callbacks.
            mUpdateVersionPresenter.getVersion()
        }
        RxView.clicks(clear_cache).subscribe {
            showEmptyCacheDialog()
        }
        RxView.clicks(exit_login).subscribe {
            showDialog()
        }
        RxView.clicks(clear_user).subscribe {
            // The account-cancellation confirmation dismisses itself first and then runs the same
            // logoff request as the logout dialog.
            val builder = CustomDialog.Builder(this@SettingActivity)
            builder.setTitle_2(getString(R.string.warm_prompt))
            builder.setMessage_2("确定要注销吗？")
            builder.setNegativeButton(R.string.cancel,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                    })
            builder.setPositiveButton(R.string.confirm,
                    DialogInterface.OnClickListener { dialogInterface, i ->

                        dialogInterface.dismiss()
                        logoff()
                    })
            builder.create().show()
        }
    }

    private fun showEmptyCacheDialog() {
        val builder = CustomDialog.Builder(this@SettingActivity)
        builder.setTitle_2(getString(R.string.warm_prompt))
        builder.setMessage_2("确认清除缓存？")
        builder.setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                })
        builder.setPositiveButton(R.string.confirm,
                DialogInterface.OnClickListener { dialogInterface, i ->

                    dialogInterface.dismiss()
                    // After clearing Glide's image cache, the label is set straight to "0kb"
                    // instead of being measured again.
                    GlideCacheUtil.getInstance().clearImageAllCache(this@SettingActivity)
                    cache_size.text = "0kb"
                })
        builder.create().show()
    }

    /**
     * 弹框
     */
    private fun showDialog() {
        val builder = CustomDialog.Builder(this@SettingActivity)
        builder.setTitle_2(getString(R.string.warm_prompt))
        builder.setMessage_2("退出登录？")
        builder.setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                })
        builder.setPositiveButton(R.string.confirm,
                DialogInterface.OnClickListener { dialogInterface, i ->

                    dialogInterface.dismiss()
                    // Confirming logout dismisses the dialog before the request starts, so any
                    // result appears as a toast or as the screen closing.
                    logoff()
                }).create().show()

    }

    @SuppressLint("SetTextI18n")
    override fun getVersionSuccess(result: VersionBean) {
        if (result != null) {
            // With a remote versionCode of 12 and an installed one of 11, the update flow starts;
            // with 11 or lower, the "latest version" toast shows instead.
            if (result.versionCode > AppUtils.getVersionCode()) {
                val config = UpdateConfig()
                // The server's isForce flag is passed into the update config as is.
                config.setForce(result.isForce)
                config.setNeedCheckMd5(false)
                // The chain sets the download URL, text, config and custom layout, and nothing is
                // shown until update() is called at the end.
                UpdateAppUtils.getInstance().apkUrl(result.downloadUrl)
                        .updateTitle(result.title)
                        .updateContent(result.desc).updateConfig(config)
                        .uiConfig(
                                UiConfig(uiType = "CUSTOM", customLayoutId = R.layout.view_update_dialog_custom)
                        ).setOnInitUiListener(object : OnInitUiListener {
                            @SuppressLint("SetTextI18n")
                            override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {

                                // The view is nullable and each lookup uses safe calls, so a
                                // missing view or id leaves that text unset without an error.
                                view?.findViewById<AppCompatTextView>(R.id.tv_update_title)?.text =
                                        result.title
                                view?.findViewById<AppCompatTextView>(R.id.tv_version_name)?.text =
                                        "v" + result.versionName
                                view?.findViewById<AppCompatTextView>(R.id.tv_update_content)?.text =
                                        result.desc
                            }
                        })
                        .update()
            } else {
                val string = getString(R.string.the_latest_version)
                Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun getVersionFailed(message: String?) {
    }

    /**
     * 注销
     */
    @SuppressLint("CheckResult")
    private fun logoff() {
        // Sends the stored cleaner_id, or an empty string if none was saved; the network call runs
        // on the io scheduler and the result is handled on the main thread.
        RetrofitUtils.retrofitService.logoff(PreferencesUtils.getString("cleaner_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.result) {
                                // Clearing wipes every stored preference, so the cleaner_id read
                                // on the next line returns the empty default.
                                PreferencesUtils.clear()
                                JLog.e("为啥id不对啊===  ${PreferencesUtils.getString("cleaner_id", "")}")
                                // Other subscribers on RxBus learn about the logout through this
                                // event before the activity finishes.
                                RxBus.post(ExitLoginEvent())
                                finish()
                            } else {
                                // When the server reports failure, its msg is shown only if it is
                                // non-null; otherwise nothing tells the user.
                                val msg = it.msg
                                if (msg != null) {
                                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        {
                            // A transport or parsing error is shown by its message, and an error
                            // without a message is ignored silently.
                            val message = it.message
                            if (message != null) {
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                )
    }
}
