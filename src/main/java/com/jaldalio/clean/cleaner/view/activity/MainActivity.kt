/*
 * Hosts the four bottom tabs (home, grab order, work order, me) in one container and switches
 * between them by hiding the current fragment and showing, or lazily adding, the chosen one. Tab
 * changes come from the radio group and from RxBus events, which can also send the user to login
 * or forward a work-order position to a child screen. On creation it asks the version presenter
 * for the latest release and shows a custom update dialog when that release is newer. The back key
 * becomes a double-press gesture that moves the task to the background.
 */
package com.jaldalio.clean.cleaner.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.VersionBean
import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenter
import com.jaldalio.clean.cleaner.p.activity.me.UpdateVersionPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.UpdateVersionView
import com.jaldalio.clean.cleaner.view.activity.login.LoginActivity
import com.jaldalio.clean.cleaner.view.fragment.GrabOrderFragment
import com.jaldalio.clean.cleaner.view.fragment.HomeFragment
import com.jaldalio.clean.cleaner.view.fragment.MeFragment
import com.jaldalio.clean.cleaner.view.fragment.WorkOrderFragment
import com.jaldalio.clean.event.ChildWorkOrderEvent
import com.jaldalio.clean.event.ExitLoginEvent
import com.jaldalio.clean.event.GrabOrderEvent
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.update.listener.OnInitUiListener
import com.jaldalio.clean.update.model.UiConfig
import com.jaldalio.clean.update.model.UpdateConfig
import com.jaldalio.clean.update.update.UpdateAppUtils
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.RxBus
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class MainActivity : BaseActivity(), UpdateVersionView {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private var mFirstTime: Long = 0 // 退出
    /**
     * Index of the tab shown now; it starts at 0, which matches the home fragment added in
     * initFragment.
     */
    private var mIndex: Int = 0
    /**
     * Tab fragments in bottom-bar order; initFragment fills all four slots, and the non-null
     * assertions in setIndexSelected rely on that.
     */
    private lateinit var mFragments: Array<Fragment?>
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mRxPermissions: RxPermissions
    private lateinit var mUpdateVersionPresenter: UpdateVersionPresenter

    override fun getVersionSuccess(result: VersionBean) {
        // Only a strictly higher server code opens the dialog: 12 against an installed 11 does,
        // but an equal code shows nothing.
        if (result.versionCode > AppUtils.getVersionCode()) { // 版本更高
            // The force flag comes from the server response, and the MD5 check of the download is
            // turned off.
            UpdateConfig().apply {
                isForce = result.isForce
                needCheckMd5 = false
            }.let {
                UpdateAppUtils.getInstance()
                    .apkUrl(result.downloadUrl)
                    .updateTitle(result.title)
                    .updateContent(result.desc)
                    .updateConfig(it)
                    .uiConfig(UiConfig("CUSTOM", R.layout.view_update_dialog_custom))
                    .setOnInitUiListener(object : OnInitUiListener {
                        // Fills the custom layout with the release title, the version name
                        // prefixed with "v" and the description; each lookup is null-safe, so a
                        // missing view is skipped.
                        override fun onInitUpdateUi(
                            view: View?,
                            updateConfig: UpdateConfig,
                            uiConfig: UiConfig
                        ) { // 重新设置UI
                            view?.findViewById<AppCompatTextView>(R.id.tv_update_title)?.text =
                                result.title
                            view?.findViewById<AppCompatTextView>(R.id.tv_version_name)?.text =
                                "v${result.versionName}"
                            view?.findViewById<AppCompatTextView>(R.id.tv_update_content)?.text =
                                result.desc
                        }
                    })
                    .update()
            }
        }
    }

    override fun getVersionFailed(message: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mRxPermissions = RxPermissions(this)
        // The presenter must exist before initVersion calls it, and UpdateAppUtils is initialised
        // before any update dialog can be built.
        mUpdateVersionPresenter = UpdateVersionPresenterImpl(this)
        UpdateAppUtils.init(this)
        initFragment()
        initVersion()
        initClick()
    }

    // 底部点击
    private fun initClick() {
        // Because home is checked before subscribing, the first value checkedChanges emits maps to
        // index 0, and that call returns early.
        findViewById<RadioButton>(R.id.radio_button_home).isChecked = true
        RxRadioGroup.checkedChanges(findViewById<RadioGroup>(R.id.RadioGroupButton))
            .subscribe { checkedId ->
                when (checkedId) {
                    R.id.radio_button_home -> {
                        setIndexSelected(0)
                    }
                    R.id.radio_grab_order -> {
                        setIndexSelected(1)
                    }
                    R.id.radio_work_order -> {
                        setIndexSelected(2)
                    }
                    R.id.radio_me -> {
                        setIndexSelected(3)
                    }
                }

            }
    }

    /**
     * Fragments are added only on first selection and then stay hidden, so each keeps its state.
     * For example, the first switch from 0 to 2 hides home and adds the work-order fragment; later
     * switches to 2 only show it.
     */
    private fun setIndexSelected(index: Int) {
        // Reselecting the current tab must not hide the fragment it is about to show.
        if (mIndex == index) {
            return
        }

        //开启事务
        val ft = supportFragmentManager.beginTransaction()

        // 隐藏
        mFragments[mIndex]?.let {
            ft.hide(it)
        }

        //碎片是否添加
        if (!mFragments[index]!!.isAdded) {
            ft.add(R.id.field_frame, mFragments[index]!!).show(mFragments[index]!!)
        } else {
            ft.show(mFragments[index]!!)
        }

        ft.commit()

        // 再次赋值
        mIndex = index
    }

    private fun initFragment() {
        val fragment1 = HomeFragment.newInstance()
        val fragment2 = GrabOrderFragment.newInstance()
        val fragment3 = WorkOrderFragment.newInstance()
        val fragment5 = MeFragment.newInstance()

        mFragments = arrayOfNulls(4)
        mFragments[0] = fragment1
        mFragments[1] = fragment2
        mFragments[2] = fragment3
        mFragments[3] = fragment5

        val transaction = supportFragmentManager.beginTransaction()
        // Removes fragments already in the container, such as ones the manager restored after
        // recreation, so the new instances don't stack over them.
        supportFragmentManager.fragments.filter { it.id == R.id.field_frame }.forEach { transaction.remove(it) }
        transaction.add(R.id.field_frame, fragment1)
            .commit()

        // mIndex is still 0 here, so this call returns at once; home is visible through the add
        // above.
        setIndexSelected(0)

        mCompositeDisposable.add(subscribeString())
    }

    private fun subscribeString(): Disposable {
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is ExitLoginEvent -> {
                        // Login is opened and this activity is finished, so it does not stay on
                        // the back stack.
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                    is WorkOrderEvent -> {
                        // Checking the button keeps the bottom bar in sync; setIndexSelected
                        // returns early if the group listener has already switched to index 2.
                        findViewById<RadioButton>(R.id.radio_work_order).isChecked = true
                        setIndexSelected(2)

                        // A one-shot timer posts the child event after 300 ms, because the
                        // transaction commits asynchronously and the work-order fragment may not
                        // be shown yet. The task cancels its own timer so the timer thread ends,
                        // and the event carries the position from the WorkOrderEvent.
                        Timer().apply {
                            schedule(object : TimerTask() { // 延时进行进入子 Fragment
                                override fun run() {
                                    RxBus.post(ChildWorkOrderEvent(it.position))
                                    this@apply.cancel()
                                }
                            }, 300)
                        }
                    }
                    is GrabOrderEvent -> { // 跳转 抢单
                        findViewById<RadioButton>(R.id.radio_grab_order).isChecked = true
                        setIndexSelected(1)
                    }
                }
            }
    }

    // 权限检查
    @SuppressLint("CheckResult")
    private fun initRxPermissions() {
        // Shows a toast for each denied result; a grant shows nothing.
        mRxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe { permission ->
                if (!permission.granted) {
                    Toast.makeText(this, "权限被禁止！请打开权限，否则部分功能无法使用", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    // 获取版本信息
    private fun initVersion() {
        mUpdateVersionPresenter.getVersion()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val secondTime = System.currentTimeMillis()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Presses at 10,000 and 11,500 ms (1,500 apart) background the task without
                // finishing the activity; a 2,500 ms gap shows the hint again and restarts the
                // window.
                if (secondTime - mFirstTime < 2000) {
                    moveTaskToBack(true)
                } else {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                    mFirstTime = System.currentTimeMillis()
                }
                // The back key is always consumed, so the default back handling never runs.
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the RxBus subscription, so events no longer reach a destroyed activity.
        mCompositeDisposable.clear()
    }
}
