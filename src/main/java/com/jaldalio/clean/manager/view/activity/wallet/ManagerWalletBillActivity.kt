/*
 * Lists the manager's bills page by page, with pull-to-refresh, load-more and per-item delete.
 * Paging is keyed on mLastId, the id of the last bill held, and on mIndex, which is 0 for a fresh
 * load and grows with each load-more. The presenter answers through getManagerBillListSuccess,
 * which passes the result to updateView to clear or extend mWalletDetailList, the same list the
 * adapter shows. A successful delete starts a fresh load from the first page.
 */
package com.jaldalio.clean.manager.view.activity.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean
import com.jaldalio.clean.cleaner.view.adapter.WalletDetailAdapter
import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletBillActivityPresenter
import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletBillActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.wallet.ManagerWalletBillActivityView
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

/**
 * @function    ：管理者账单页面
 */
class ManagerWalletBillActivity : BaseActivity() , SwipeRefreshLayout.OnRefreshListener, ManagerWalletBillActivityView{

    private lateinit var mWalletDetailAdapter : WalletDetailAdapter

    /**
     * Handed to the adapter once in initView and only changed in place afterwards, so
     * notifyDataSetChanged shows each change.
     */
    private var mWalletDetailList: ArrayList<BillBean> = ArrayList()

    // 请求次数
    private var mIndex : Int = 0

    //最后一个的IndexId
    private var mLastId: Int = 0

    //账单ID
    private var mBillId : Int = 0

    //账单表示层
    private lateinit var mWalletBillActivityPresenter : ManagerWalletBillActivityPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_wallet_bill)

        initView()
        initClick()
    }

    /**
     * 初始化View
     */
    private fun initView(){
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener(this@ManagerWalletBillActivity)
            setColorSchemeColors(Color.rgb(47, 223, 189))
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        mWalletDetailAdapter = WalletDetailAdapter()

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mWalletDetailAdapter

        mWalletDetailAdapter.setNewData(mWalletDetailList)
        mWalletDetailAdapter.setEmptyView(initEmptyView())
        // The presenter must exist before onRefresh below calls it; swapping these two lines would
        // fail on the uninitialized lateinit field.
        mWalletBillActivityPresenter = ManagerWalletBillActivityPresenterImpl(this)
        // 初始化随后立刻刷新
        onRefresh()
    }

    /**
     * 点击监听
     */
    private fun initClick(){
        /**
         * 点击后退
         */
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            //监听右上角返回键点击事件
            onBackPressed()
        }
        /**
         * 加载更多
         */
        mWalletDetailAdapter.setOnLoadMoreListener({
            // A non-zero mIndex makes updateView append the next page instead of replacing the
            // list; the request carries mLastId from the previous page.
            mIndex += 1

            mWalletBillActivityPresenter.getManagerWalletBillList(getManagerId(),getLastId())
        }, findViewById<RecyclerView>(R.id.recyclerView))

        //Item点击监听
        mWalletDetailAdapter.setOnItemChildClickListener({ _, view, i ->
            mWalletDetailAdapter.getItem(i)?.let{
                // Kept in mBillId because the presenter's delete call takes it through getBillId.
                mBillId = it.id
                when (view.id) {
                    R.id.delete -> {
                        mWalletBillActivityPresenter.deleteManagerBill(getBillId(),getManagerId())
                    }
                }
            }
        })
    }

    /**
     * 初始化空的列表
     */
    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * 更新列表页面
     */
    private fun updateView(result: BaseModel<List<BillBean>>?){
        // A null result ends load-more without touching the list.
        if (result != null) {
                result.info?.let { info ->
                    if (info.isNotEmpty()) {
                        // An empty page, e.g. a load-more that returns no bills, ends load-more so
                        // the adapter stops asking for more.
                        mWalletDetailAdapter.loadMoreComplete()
                    } else {
                        mWalletDetailAdapter.loadMoreEnd()
                    }
                    // mIndex 0 means a refresh, so old bills are dropped before the first page is
                    // added.
                    if (mIndex == 0) {
                        mWalletDetailList.clear()
                    }
                    mWalletDetailList.addAll(info)
                    if (mWalletDetailList.size > 0) {
                        // E.g. bills with ids 12, 9 and 5 leave mLastId at 5, which the next
                        // load-more sends; an empty list keeps the earlier value.
                        mLastId = mWalletDetailList[mWalletDetailList.size - 1].id
                    }
                }
        } else {
            mWalletDetailAdapter.loadMoreEnd()
        }
        mWalletDetailAdapter.notifyDataSetChanged()

    }
    override fun onRefresh() {
        // Resets paging so the request asks for the first page and updateView clears the list.
        mIndex = 0
        mLastId = 0

        mWalletBillActivityPresenter.getManagerWalletBillList(getManagerId(),getLastId())
    }

    override fun showLoading() {
        // The swipe spinner serves as this screen's loading indicator.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * 设置账单列表
     */
    override fun getManagerBillListSuccess(result: BaseModel<List<BillBean>>) {
        updateView(result)
    }

    /**
     * 获取账单列表失败
     */
    override fun getManagerBillListFailed(message: String?) {
        // Only a failed load-more is reported to the adapter; a failed refresh just shows the
        // message.
        if (mIndex > 0) mWalletDetailAdapter.loadMoreFail()
        if (message != null) {
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 删除账单成功
     */
    override fun deleteManagerBillSuccess(message: String?) {
        // The list is reloaded from the first page rather than removing the bill locally.
        onRefresh()
    }

    /**
     * 删除账单失败
     */
    override fun deleteManagerBillFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 获取管理者ID
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * 获取账单ID
     */
    override fun getBillId(): Int {
        // Holds the id of the last item whose child view was tapped.
        return mBillId
    }

    /**
     * 获取最后一个的IndexId
     */
    override fun getLastId(): Int {
        return mLastId
    }
}
