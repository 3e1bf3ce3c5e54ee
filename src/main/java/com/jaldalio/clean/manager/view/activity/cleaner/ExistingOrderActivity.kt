/*
 * Lists the orders of one cleaner, identified by the "cleanerId" intent extra, with
 * pull-to-refresh and load-more paging. Each request passes the preference-stored manager id, the
 * id of the last loaded order as a cursor, three fixed filter values and the cleaner id. A refresh
 * resets the cursor, and its result replaces the list. A load-more keeps the cursor, and its
 * result is appended. Tapping an order opens its detail screen with the order's id.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.p.activity.cleaner.ExistingOrderActivityPresenter
import com.jaldalio.clean.manager.p.activity.cleaner.ExistingOrderActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.cleaner.ExistingOrderActivityView
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.ExistingOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_existing_order.*

class ExistingOrderActivity : BaseActivity(), OnRefreshListener, ExistingOrderActivityView{

    // Page counter since the last refresh. 0 makes the next successful result replace the list
    // instead of appending.
    private var mIndex = 0
    // Id of the last loaded order, used as the paging cursor
    private var mLastId = 0L
    private lateinit var mExistingOrderActivityPresenter: ExistingOrderActivityPresenter
    private lateinit var mExistingOrderAdapter: ExistingOrderAdapter
    // The adapter is given this list, and each change to it is followed by notifyDataSetChanged.
    private val mOrderList = ArrayList<ManagerOrderBean>()
    private var mCleanerId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_existing_order)
        initView()
        initClick()
    }

    private fun initView() {
        // The !! throws if the starting intent has no "cleanerId" extra.
        mCleanerId = intent.getStringExtra("cleanerId")!!

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        recyclerView.layoutManager = LinearLayoutManager(this)
        mExistingOrderAdapter = ExistingOrderAdapter()
        recyclerView.adapter = mExistingOrderAdapter
        mExistingOrderAdapter.setNewData(mOrderList)

        // Must be created before the onRefresh call below, which uses the presenter for the first
        // load.
        mExistingOrderActivityPresenter = ExistingOrderActivityPresenterImpl(this)

        onRefresh()
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        // Incrementing mIndex makes the success callback append. The request reuses mLastId from
        // the previous page.
        mExistingOrderAdapter.setOnLoadMoreListener({
            mIndex++
            mExistingOrderActivityPresenter.getManagerExistingOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService(), getCleanerId())
        }, recyclerView)

        // getItem can return null, so the detail screen opens only for a real order.
        mExistingOrderAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val order = mExistingOrderAdapter.getItem(position)
            order?.let {
                val intent = Intent(this, ManagerOrderDetailActivity::class.java)
                intent.putExtra("orderId", it.id)
                startActivity(intent)
            }
        }

    }

    // Called both from the swipe gesture and once from initView for the first load.
    override fun onRefresh() {
        mIndex = 0
        // A cursor of 0 asks for the list from the start.
        mLastId = 0
        mExistingOrderActivityPresenter.getManagerExistingOrderList(getManagerId(),getLastId(),getCleanerAllocation(),getStatus(),getWaitService(), getCleanerId())
    }

    override fun getMangerExistingOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        val orderList = result.info
        // A null info leaves the list unchanged, but the adapter is still notified.
        if (orderList != null) {
            // An empty page calls loadMoreEnd, which stops further load-more. For example, after a
            // page ending at id 57, an empty response for cursor 57 ends paging.
            if (orderList.isNotEmpty()) mExistingOrderAdapter.loadMoreComplete() else mExistingOrderAdapter.loadMoreEnd()
            if (mIndex == 0) mOrderList.clear()
            mOrderList.addAll(orderList)
            // The cursor is the id of the last element in the whole accumulated list, not just the
            // page just received.
            if (mOrderList.size > 0) mLastId = mOrderList[mOrderList.size - 1].id
        }
        mExistingOrderAdapter.notifyDataSetChanged()
    }

    override fun getMangerExistingOrderListFailed(message: String?) {
        // Only load-more failures reset the adapter's footer. A failed refresh just shows the
        // message, and mIndex is not rolled back.
        if (mIndex > 0) mExistingOrderAdapter.loadMoreFail()
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun getCleanerId() = mCleanerId

    override fun getManagerId() = PreferencesUtils.getString("cleaner_id", "")

    override fun getLastId() = mLastId

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    // Fixed filter values sent with every request, together with getStatus and getWaitService
    // below.
    override fun getCleanerAllocation() = 0

    override fun getStatus() = 10

    override fun getWaitService() = 1

}
