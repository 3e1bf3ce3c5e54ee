/*
 * Shows the list of cleaners fetched with the current manager ID, plus a header with links to
 * cleaner auditing and ranking. initView wires the swipe refresh, the RecyclerView, the adapter,
 * the header and the presenter, and initClick then attaches navigation to the back icon, the
 * create button, the two header links and each row. Loading happens in onRefresh, which runs on
 * pull-to-refresh and on every onResume, so the list is fetched on first show and again whenever
 * the user returns from a screen opened here. A successful result refills mCleanerList in place,
 * and the swipe spinner serves as the loading indicator.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.manager.p.activity.cleaner.CleanerActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.CleanerActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.CleanerActivityView
import com.jaldalio.clean.manager.view.adapter.CleanerAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

// 所有阿姨
class CleanerActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CleanerActivityView {

    /**
     * lateinit and assigned at the end of initView; onRefresh dereferences it, so a refresh before
     * initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var mCleanerActivityPresenter: CleanerActivityPresenter
    private lateinit var mCleanerAdapter: CleanerAdapter
    /**
     * Handed to the adapter through setNewData and never reassigned; updates only clear and refill
     * it, then call notifyDataSetChanged.
     */
    private val mCleanerList = ArrayList<CleanerBean>()
    /**
     * Stays null until initHeaderView finds it, which is why initClick checks for null.
     */
    private var mAuditCleaner: AppCompatTextView? = null
    private var mCleanerRanking: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cleaner)
        initView()
        initClick()
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mCleanerAdapter = CleanerAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mCleanerAdapter
        // Starts empty; rows arrive only through getCleanerListSuccess.
        mCleanerAdapter.setNewData(mCleanerList)
        mCleanerAdapter.addHeaderView(initHeaderView())
        mCleanerActivityPresenter = CleanerActivityPresenterImpl(this)
    }

    /**
     * 初始化头部 view
     * @return
     */
    private fun initHeaderView(): View {
        // Inflated with a null parent because the adapter attaches it as a header.
        val headerView = layoutInflater.inflate(R.layout.item_list_cleaner_header, null)
        mAuditCleaner = headerView.findViewById(R.id.audit_cleaner)
        mCleanerRanking = headerView.findViewById(R.id.cleaner_ranking)
        return headerView
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        RxView.clicks(findViewById<AppCompatImageView>(R.id.create_cleaner)).subscribe {
            startActivity(Intent(this, NewCleanerActivity::class.java))
        }
        // initView runs before initClick in onCreate, so both header views are already set; if the
        // order were swapped, these null checks would silently skip the header listeners.
        if (mAuditCleaner != null) {
            RxView.clicks(mAuditCleaner!!).subscribe {
                startActivity(Intent(this, AuditCleanerActivity::class.java))
            }
        }
        if (mCleanerRanking != null) {
            RxView.clicks(mCleanerRanking!!).subscribe {
                startActivity(Intent(this, CleanerRankingActivity::class.java))
            }
        }
        // A row opens CleanerInfoActivity with that row's cleanerId as the "cleanerId" extra,
        // which that screen requires.
        mCleanerAdapter.setOnItemClickListener { adapter, view, position ->
            val cleanerBean = mCleanerAdapter.getItem(position)
            if (cleanerBean != null) {
                val intent = Intent(this, CleanerInfoActivity::class.java)
                intent.putExtra("cleanerId", cleanerBean.cleanerId)
                startActivity(intent)
            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Also called from onResume, so every return to this screen reloads the whole list.
        mCleanerActivityPresenter.getCleanerList(getManagerId())
    }

    /**
     * 获取阿姨列表请求成功
     * @param result 数据源
     */
    override fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>) {
        val cleanerList = result.info
        // The list is cleared before the null check, so a success with null info empties the list
        // rather than keeping stale rows.
        mCleanerList.clear()
        if (cleanerList != null) {
            mCleanerList.addAll(cleanerList)
        }
        mCleanerAdapter.notifyDataSetChanged()
    }

    /**
     * 获取阿姨列表请求失败
     * @param message 错误信息
     */
    override fun getCleanerListFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
        }
    }

    /**
     * 获取当前经理的ID
     * @return
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * 显示等待框
     */
    override fun showLoading() {
        // The pull-to-refresh spinner also appears for loads started from onResume.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    /**
     * 隐藏等待框
     */
    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // onCreate has already run initView by this point, so the presenter exists before this
        // first refresh.
        onRefresh()
    }
}
