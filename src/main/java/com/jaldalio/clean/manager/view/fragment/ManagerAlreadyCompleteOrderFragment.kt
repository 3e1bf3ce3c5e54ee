/*
 * Shows a manager's completed orders in a swipe-to-refresh list that pages by cursor, loading more
 * as the user scrolls. The fragment acts as the presenter's view: each request passes the last
 * loaded order id, and results come back through the success or failure callbacks. These callbacks
 * fill one shared list that the adapter displays. Tapping a row opens that order's detail screen.
 */
package com.jaldalio.clean.manager.view.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.AlreadyCompleteOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_manager_order.*

/**
 * 已完成订单列表
 */
class ManagerAlreadyCompleteOrderFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, OrderFragmentView {

    // Page counter. 0 means the next result replaces the list; each load-more adds 1, so results
    // are appended instead.
    private var mIndex = 0

    // Cursor sent with each request. It is 0 on refresh and otherwise the id of the last order
    // shown.
    private var mLastId: Long = 0

    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    // The adapter is handed this list by setNewData, and it is changed in place. This is why the
    // success callback must call notifyDataSetChanged.
    private var mOrderList = ArrayList<ManagerOrderBean>()
    private lateinit var mAlreadyCompleteOrderAdapter: AlreadyCompleteOrderAdapter




    companion object {
        @JvmStatic
        fun newInstance() = ManagerAlreadyCompleteOrderFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAlreadyCompleteOrderAdapter = AlreadyCompleteOrderAdapter()
        recyclerView.adapter = mAlreadyCompleteOrderAdapter
        mAlreadyCompleteOrderAdapter.setNewData(mOrderList)
        mAlreadyCompleteOrderAdapter.setEmptyView(initEmptyView())
        // The presenter must exist before onRefresh on the next line, which calls it. initClick
        // runs after this method because it needs the adapter.
        mOrderFragmentPresenter = OrderFragmentPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        // Raising mIndex before the request makes the success callback append the new page rather
        // than clear the list.
        mAlreadyCompleteOrderAdapter.setOnLoadMoreListener({
            mIndex += 1
            mOrderFragmentPresenter.getManagerOrderList(
                getManagerId(),
                getLastId(),
                getCleanerAllocation(),
                getStatus(),
                getWaitService()
            )
        }, recyclerView)

        // Puts the tapped order's id under "orderId" for the detail screen. If getItem returns
        // null for the position, nothing happens.
        mAlreadyCompleteOrderAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                mAlreadyCompleteOrderAdapter.getItem(position)?.apply {
                    val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                    intent.putExtra("orderId", this.id)
                    startActivity(intent)
                }
            }


    }

    private fun initEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.empty_layout, null)

        return emptyView
    }

    // Clears the page counter and cursor so the next result replaces the whole list.
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mOrderFragmentPresenter.getManagerOrderList(
            getManagerId(), getLastId(),
            getCleanerAllocation(), getStatus(), getWaitService()
        )
    }

    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        val pageData = result.info as Collection<ManagerOrderBean>?

        if (pageData != null) {
            when {
                // A non-empty page lets the adapter ask for more. An empty page marks the end,
                // which stops further load-more calls.
                pageData.isNotEmpty() -> {
                    mAlreadyCompleteOrderAdapter.loadMoreComplete()
                }
                else -> {
                    mAlreadyCompleteOrderAdapter.loadMoreEnd()
                }
            }

            if (mIndex == 0) {
                mOrderList.clear()
            }

            mOrderList.addAll(pageData)

            // For example, a page with ids 10, 9, 8 sets mLastId to 8, and the next load-more
            // sends 8.
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        }
        // Runs even when the result has no list, so the adapter still redraws.
        mAlreadyCompleteOrderAdapter.notifyDataSetChanged()
    }

    // The toast appears only when a message is present. Load-more is marked failed only for pages
    // after the first.
    override fun getMangerOrderListFailed(message: String?) {
        val toast =
            message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT) }
        toast?.show()
        if (mIndex > 0) mAlreadyCompleteOrderAdapter.loadMoreFail()
    }

    // Read from preferences under "cleaner_id", with an empty string if unset.
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    // Every request sends these fixed filter values together with getStatus and getWaitService.
    override fun getCleanerAllocation(): Int {
        return 0
    }

    override fun getStatus(): Int {
        return 8
    }

    override fun getWaitService(): Int {
        return 0
    }
}
