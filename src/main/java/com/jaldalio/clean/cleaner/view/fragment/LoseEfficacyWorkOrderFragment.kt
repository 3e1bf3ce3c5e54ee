/*
 * Shows a cleaner's orders with status 9 in a swipe-to-refresh list with paging, and lets the user
 * open or delete an order. Paging is cursor-based: onRefresh resets mIndex and mLastId, and each
 * load-more request sends the id of the last loaded order. getWorkOrderListSuccess then either
 * replaces or extends mOrderList. The presenters call back into this fragment through the view
 * interfaces for list results, loading state, the delete body and the toasts. initView must run
 * before initClick, because initClick uses the adapter that initView creates.
 */
package com.jaldalio.clean.cleaner.view.fragment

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
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.AbandonOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.LoseEfficacyWorkOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_lose_efficacy_work_order.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 已失效
 */
class LoseEfficacyWorkOrderFragment : Fragment(), WorkOrderFragmentView,
    SwipeRefreshLayout.OnRefreshListener, DeleteOrderView {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mLoseEfficacyWorkOrderAdapter: LoseEfficacyWorkOrderAdapter
    /**
     * Handed to the adapter once in initView. Later results are cleared from or added to this same
     * list and then followed by notifyDataSetChanged, rather than passing a new list.
     */
    private val mOrderList: ArrayList<OrderInfoBean> = ArrayList()
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mDeleteOrderPresenter: DeleteOrderPresenter
    /**
     * Page counter where 0 means a fresh load. A success at 0 replaces the list, and a failure
     * shows loadMoreFail only when it is above 0.
     */
    private var mIndex = 0
    /**
     * Paging cursor that getLastId returns to the presenter. It holds the id of the last order in
     * mOrderList, or 0 after a refresh.
     */
    private var mLastId: Long = 0

    // 订单id
    private var mOrderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lose_efficacy_work_order, container, false)
    }

    /**
     * initView runs first so the lateinit adapter and presenters exist before initClick and
     * onRefresh use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mLoseEfficacyWorkOrderAdapter = LoseEfficacyWorkOrderAdapter()
        recyclerView.adapter = mLoseEfficacyWorkOrderAdapter
        // Ties the adapter to mOrderList while it is still empty, so the empty view is shown until
        // the first result arrives.
        mLoseEfficacyWorkOrderAdapter.setNewData(mOrderList)
        mLoseEfficacyWorkOrderAdapter.setEmptyView(initEmptyView())
        // Both presenters are created before the onRefresh call below, which needs
        // mWorkOrderFragmentPresenter.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mDeleteOrderPresenter = DeleteOrderPresenterImpl(this)
        // 刷新数据列表
        onRefresh()
    }

    private fun initEmptyView(): View {
        // 空布局
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun initClick() {
        // 加载更多数据监听
        mLoseEfficacyWorkOrderAdapter.setOnLoadMoreListener(
            {
                // Incrementing before the request makes the success callback append to the list
                // instead of clearing it. The request uses the current mLastId as its cursor.
                mIndex++
                mWorkOrderFragmentPresenter.getWorkOrderList(
                    getCleanerId(), getStatus(), getLastId()
                )
            }, recyclerView
        )

        // item 点击监听
        mLoseEfficacyWorkOrderAdapter.setOnItemClickListener { _, _, position ->
            val headEntity: OrderInfoBean? = mLoseEfficacyWorkOrderAdapter.getItem(position)
            // getItem can yield null for a position outside the data, so nothing is opened in that
            // case.
            headEntity?.apply {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                // orderId 订单主键
                intent.putExtra("orderId", headEntity.id)
                startActivity(intent)
            }
        }

        // item子控件 点击监听
        mLoseEfficacyWorkOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val headEntity: OrderInfoBean? = mLoseEfficacyWorkOrderAdapter.getItem(position)
            headEntity?.apply {
                // Stored first because getDeleteOrderBody reads it through getOrderId while
                // deleteOrder builds the request.
                mOrderId = headEntity.id
                when (view.id) {
                    // 用户删除订单
                    R.id.delete_order -> {
                        mDeleteOrderPresenter.deleteOrder(getDeleteOrderBody())
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun getLastId(): Long = mLastId

    override fun getWaitService(): Int = 0

    // 已失效
    override fun getStatus(): Int = 9

    /**
     * Resets both paging fields so the next result replaces the list from the start.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0L
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    /**
     * For example, a refresh returning ids 5, 8 and 12 fills the list and sets mLastId to 12. A
     * following load-more returning an empty list calls loadMoreEnd and leaves both the list and
     * mLastId unchanged.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            // 有数据
            if (result.isNotEmpty()) {
                mLoseEfficacyWorkOrderAdapter.loadMoreComplete()
            } else {
                mLoseEfficacyWorkOrderAdapter.loadMoreEnd()
            }
            // Only a fresh load discards old rows. Load-more pages are appended.
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            // 如果列表有数据
            if (mOrderList.size > 0) {
                // 取出最后一条记录的 id
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } else {
            // A null result is treated like an empty page: paging ends and the list is kept.
            mLoseEfficacyWorkOrderAdapter.loadMoreEnd()
        }
        mLoseEfficacyWorkOrderAdapter.notifyDataSetChanged()
    }

    override fun getWorkOrderListFailed(message: String?) {
        // A failed refresh has no load-more footer to reset, so only the toast is shown.
        if (mIndex > 0) mLoseEfficacyWorkOrderAdapter.loadMoreFail()
        // toast提示
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no id is stored, and that empty id is then sent in
        // requests.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLongitude(): Double {
        // 从本地缓存中获取
        val lonStr = PreferencesUtils.getString("longitude", "")
        return if (lonStr.isBlank()) {
            0.0
        } else {
            lonStr.toDouble()
        }
    }

    override fun getLatitude(): Double {
        // 从本地缓存中获取
        val latStr = PreferencesUtils.getString("latitude", "")
        return if (latStr.isBlank()) {
            0.0
        } else {
            latStr.toDouble()
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * After a successful delete the list reloads from the first page, so the removed order
     * disappears.
     */
    override fun deleteOrderSuccess(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // 刷新
        onRefresh()
    }

    override fun deleteOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 删除订单的请求体
    override fun getDeleteOrderBody(): RequestBody {
        // Force is always false here. A blank cleaner id is still sent when none is stored.
        val bean = AbandonOrderBody(
            Force = false,
            orderId = getOrderId(),
            cleanerId = getCleanerId()
        )
        // The bean is serialized to JSON and sent as the body with a UTF-8 JSON media type.
        val postInfoStr = Gson().toJson(bean)
        val mediaType =
            "application/json;charset=utf-8".toMediaTypeOrNull()
        return postInfoStr.toRequestBody(mediaType)
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    /**
     * Reloads from the first page on every resume, for example after returning from
     * OrderDetailActivity. On first display, this runs after the onRefresh call in initView.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LoseEfficacyWorkOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoseEfficacyWorkOrderFragment().apply {
                // These arguments are read back into param1 and param2 in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
