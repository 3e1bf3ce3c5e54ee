/*
 * Lists the cleaners waiting for audit for the logged-in manager. onResume calls onRefresh, so the
 * list loads when the screen first appears and again each time it returns to the front; a pull on
 * the SwipeRefreshLayout does the same. The presenter receives the manager id and drives the
 * refresh spinner through showLoading and hideLoading. It delivers the result to
 * getAuditCleanerListSuccess, which replaces the contents of mCleanerList in place and then
 * redraws the adapter.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.manager.p.activity.cleaner.AuditCleanerActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.AuditCleanerActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.AuditCleanerActivityView
import com.jaldalio.clean.manager.view.adapter.AuditCleanerAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

// 待审核阿姨
class AuditCleanerActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, AuditCleanerActivityView {

    private lateinit var mAuditCleanerActivityPresenter: AuditCleanerActivityPresenter
    private lateinit var mAuditCleanerAdapter: AuditCleanerAdapter
    /**
     * Handed to the adapter once in initView; only its contents change afterwards.
     */
    private val mCleanerList = ArrayList<CleanerBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audit_cleaner)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        // This activity is the refresh listener, so a pull runs onRefresh.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mAuditCleanerAdapter = AuditCleanerAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAuditCleanerAdapter
        mAuditCleanerAdapter.setNewData(mCleanerList)
        // Created in onCreate, before onResume first calls onRefresh, so the presenter exists when
        // the first load starts.
        mAuditCleanerActivityPresenter = AuditCleanerActivityPresenterImpl(this)
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
    }

    override fun onRefresh() {
        // The manager id is read fresh on every refresh.
        mAuditCleanerActivityPresenter.getAuditCleanerList(getManagerId())
    }

    override fun getAuditCleanerListSuccess(result: BaseModel<List<CleanerBean>>) {
        // Clearing first makes the list show exactly the latest response; a null info leaves it
        // empty instead of keeping old rows.
        mCleanerList.clear()
        result.info?.let { mCleanerList.addAll(it) }
        mAuditCleanerAdapter.notifyDataSetChanged()
    }

    override fun getAuditCleanerListFailed(message: String?) {
        // A failure keeps the rows already shown.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The manager's id is kept under the same "cleaner_id" preference used for cleaners; it is
     * empty when none is stored.
     */
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id", "")

    override fun showLoading() {
        // Loads started from onResume show the same spinner as a pull gesture.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }
}
