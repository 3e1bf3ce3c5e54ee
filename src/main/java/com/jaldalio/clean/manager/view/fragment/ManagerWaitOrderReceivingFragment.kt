/*
 * Shows a manager's orders in a pull-to-refresh list with paging, fetching them through a
 * presenter that calls back into this fragment as its view. A refresh resets the page counter and
 * cursor to zero and asks for the first page. Scrolling to the end bumps the counter and asks for
 * the next page, passing the id of the last loaded order as the cursor. The success callback
 * replaces the list on the first page and appends on later pages, then moves the cursor to the
 * last item. The presenter reads its request filters through the getters at the bottom.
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
import com.jaldalio.clean.manager.view.adapter.WaitOrderReceivingAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_manager_order.*

class ManagerWaitOrderReceivingFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, OrderFragmentView {

    private lateinit var mWaitOrderReceivingAdapter: WaitOrderReceivingAdapter
    // The adapter is given this same list object, so changes made here appear once
    // notifyDataSetChanged runs.
    private var mOrderList = ArrayList<ManagerOrderBean>()
    // Zero means the pending request is a refresh; any value above zero means it is a load-more
    // page.
    private var mIndex: Int = 0
    // Cursor sent as the last id; reset to zero on every refresh.
    private var mLastId: Long = 0
    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter

    companion object {
        @JvmStatic
        fun newInstance(): ManagerWaitOrderReceivingFragment = ManagerWaitOrderReceivingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before initClick, because initClick uses the lateinit adapter that
        // initView creates.
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mWaitOrderReceivingAdapter = WaitOrderReceivingAdapter()
        recyclerView.adapter = mWaitOrderReceivingAdapter
        mWaitOrderReceivingAdapter.setNewData(mOrderList)
        mWaitOrderReceivingAdapter.setEmptyView(initEmptyView())
        // The presenter must exist before onRefresh below, which calls it; otherwise the lateinit
        // access throws.
        mOrderFragmentPresenter = OrderFragmentPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        mWaitOrderReceivingAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Raised before the request so the success handler appends to the list instead of
                // clearing it.
                mIndex++
                mOrderFragmentPresenter.getManagerOrderList(
                    getManagerId(),
                    getLastId(),
                    getCleanerAllocation(),
                    getStatus(),
                    getWaitService()
                )
            }
        }, recyclerView)
        mWaitOrderReceivingAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val item = mWaitOrderReceivingAdapter.getItem(position)
                if (item != null) {
                    val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                    intent.putExtra("orderId", item.id)
                    startActivity(intent)
                }

            }

        })
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mOrderFragmentPresenter.getManagerOrderList(
            getManagerId(),
            getLastId(),
            getCleanerAllocation(),
            getStatus(),
            getWaitService()
        )
    }

    // An empty page ends load-more and a non-empty one re-enables it. For example, a refresh that
    // returns orders with ids 5 and 8 gives the list [5, 8] and a cursor of 8, and the next
    // load-more sends 8. If info is null, only the redraw runs.
    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        result.info?.run {
            if (!this.isEmpty()) {
                mWaitOrderReceivingAdapter.loadMoreComplete()
            } else {
                mWaitOrderReceivingAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(this)
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        }
        mWaitOrderReceivingAdapter.notifyDataSetChanged()
    }

    override fun getMangerOrderListFailed(message: String?) {
        // Only load-more failures mark the adapter footer as failed; a failed refresh just shows
        // the message.
        if (mIndex > 0) mWaitOrderReceivingAdapter.loadMoreFail()
        message?.run {
            val toast = Toast.makeText(activity, this, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    // Falls back to an empty string when the preference is not stored.
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id", "")


    // Fixed filter values sent with every request from this screen.
    override fun getCleanerAllocation(): Int = 0
    override fun getStatus(): Int = 1
    override fun getLastId(): Long = mLastId
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun getWaitService(): Int {
        return 0
    }

}
