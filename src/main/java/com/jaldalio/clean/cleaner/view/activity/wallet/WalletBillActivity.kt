/*
 * Lists the user's wallet bills with pull-to-refresh and load-more paging. Each request to the
 * presenter passes the cleaner id and mLastId, the id of the last bill already held. Results come
 * back through the WalletBillActivityView callbacks. mIndex tells a refresh (0, replace the list)
 * from a load-more (above 0, append). updateView changes mWalletDetailList, the list given to the
 * adapter, and then calls notifyDataSetChanged. Tapping an item's detail field opens a detail
 * screen chosen by bill type. Tapping delete asks the presenter to delete the bill and reloads the
 * list on success.
 */
package com.jaldalio.clean.cleaner.view.activity.wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BillBean
import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.wallet.WalletBillActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WalletBillActivityView
import com.jaldalio.clean.cleaner.view.adapter.WalletDetailAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_wallet_bill.*

class WalletBillActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, WalletBillActivityView {

    private lateinit var mWalletBillActivityPresenter: WalletBillActivityPresenter
    private lateinit var mWalletDetailAdapter: WalletDetailAdapter
    private var mWalletDetailList = arrayListOf<BillBean>()

    // Counts load-more requests since the last refresh. 0 means the next result replaces the list
    // instead of extending it.
    private var mIndex = 0
    // Id of the last bill in the list. It is sent as the paging cursor and reset to 0 on refresh.
    private var mLastId = 0
    // Id of the most recently tapped item. getBillId reads it when the presenter deletes a bill.
    private var mBillId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_bill)
        initView()
        initClick()
    }

    private fun initView() {
        //透明化状态栏
        StatusBarUtil.setTransparentForWindow(this)
        //修改preFix为状态栏的高度
        StatusBarUtil.setPaddingTop(this, toolbar)
        //修改状态栏黑色
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mWalletDetailAdapter = WalletDetailAdapter()
        recyclerView.adapter = mWalletDetailAdapter
        mWalletDetailAdapter.setNewData(mWalletDetailList)
        mWalletDetailAdapter.emptyView = initEmptyView()
        // The presenter must exist before onRefresh below, which calls it. initClick runs after
        // initView because it needs mWalletDetailAdapter.
        mWalletBillActivityPresenter = WalletBillActivityPresenterImpl(this)
        //赋值list和刷新recyclerView
        onRefresh()
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        // 返回
        RxView.clicks(icon_back)
                .subscribe { onBackPressed() }
        //加载List
        mWalletDetailAdapter.setOnLoadMoreListener({
            // Incremented before the request so that updateView appends the page instead of
            // clearing the list.
            mIndex += 1
            mWalletBillActivityPresenter.getWalletBillList(getCleanerId(), getLastId())
        }, recyclerView)
        //进入账户详情
        mWalletDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            val billBean = mWalletDetailAdapter.getItem(position)
            if (billBean != null) {
                // Stored before the view check so that the delete branch's getBillId returns this
                // bill's id.
                mBillId = billBean.id
                when (view.id) {
                    R.id.field_detail -> {
                        // Only types 11, 13 and 14 have a detail screen. Any other type, such as
                        // 12, does nothing on tap.
                        when (billBean.billType) {
                            11 -> {
                                val intent = Intent(this, IncomeBillDetailActivity::class.java)
                                intent.putExtra("billId", mBillId)
                                startActivity(intent)
                            }
                            13 -> {
                                val intent = Intent(this, WithdrawDepositBillDetailActivity::class.java)
                                intent.putExtra("billId", mBillId)
                                startActivity(intent)
                            }
                            14 -> {
                                val intent = Intent(this, DeductMoneyBillDetailActivity::class.java)
                                intent.putExtra("billId", mBillId)
                                startActivity(intent)
                            }
                        }
                    }
                    R.id.delete -> {
                        //删除账单
                        mWalletBillActivityPresenter.deleteBill(getBillId(), getCleanerId())
                    }
                }
            }
        }
    }

    //为Recycler提供数据为空时的预设空页面
    private fun initEmptyView(): View {
        // A null root means the empty page's layout params from the XML are not applied against a
        // parent.
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    //设置数据
    private fun updateView(result: BaseModel<List<BillBean>>?) {
        if (result != null) {
            result.info?.let {
                // 完成加载更多
                if (it.isNotEmpty()) {
                    // A non-empty page lets the adapter offer another load-more. An empty page
                    // ends paging.
                    mWalletDetailAdapter.loadMoreComplete()
                } else {
                    mWalletDetailAdapter.loadMoreEnd()
                }
                // 根据加载页数，选择刷新或添加
                if (mIndex == 0) {
                    // Only on refresh (mIndex 0) is the old list dropped. Later pages are added
                    // after the existing items.
                    mWalletDetailList.clear()// 刷新列表
                }
                mWalletDetailList.addAll(it)
                if (mWalletDetailList.size > 0) {
                    // If the list now ends with bills 42, 41, 40, mLastId becomes 40, and the next
                    // load-more passes 40.
                    mLastId = mWalletDetailList[mWalletDetailList.size - 1].id
                }
            }
        } else {
            // A null result is treated as the end of the data.
            mWalletDetailAdapter.loadMoreEnd()
        }
        mWalletDetailAdapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mWalletBillActivityPresenter.getWalletBillList(getCleanerId(), getLastId())
    }

    override fun getBillListSuccess(result: BaseModel<List<BillBean>>) {
        updateView(result)
    }

    override fun getBillListFailed(message: String?) {
        // A failed refresh only shows the toast. A failed load-more also marks the adapter's
        // footer as failed.
        if (mIndex > 0) mWalletDetailAdapter.loadMoreFail()
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun deleteBillSuccess(message: String?) {
        // Reloads from the first page so that the deleted bill disappears and mLastId is
        // recomputed.
        onRefresh()
    }

    override fun deleteBillFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no cleaner id has been stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getBillId(): Int {
        return mBillId
    }

    override fun getLastId(): Int {
        return mLastId
    }

    override fun showLoading() {
        // Shows the swipe layout's spinner for any loading period the presenter reports, not only
        // for pull gestures.
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

}
