/*
 * Shows a swipe-refreshable, paged list of work orders for the cleaner id stored in preferences,
 * requested with status 2, and lets the cleaner open, abandon or accept each one. The work-order
 * presenter loads each page and reports back through getWorkOrderListSuccess or
 * getWorkOrderListFailed. The abandon/accept presenter sends JSON bodies built from mOrderId and
 * reports back through the matching success and failure methods. Paging state lives in mIndex and
 * mLastId: onRefresh resets both, and each successful load moves them forward. initView must run
 * before onResume, because onRefresh uses the presenters that initView creates.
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
import com.jaldalio.clean.bean.AcceptOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenter
import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.AbandonAndAcceptOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitAcceptWorkOrderAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import kotlinx.android.synthetic.main.fragment_wait_accept_work_order.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WaitAcceptWorkOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WaitAcceptWorkOrderFragment : Fragment(), WorkOrderFragmentView,
        SwipeRefreshLayout.OnRefreshListener, AbandonAndAcceptOrderView {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var mAbandonAndAcceptPresenter: AbandonAndAcceptPresenter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mWaitAcceptWorkOrderAdapter: WaitAcceptWorkOrderAdapter

    /**
     * Number of pages requested since the last refresh. A value of 0 marks a first page, which
     * replaces mOrderList instead of being appended to it.
     */
    private var mIndex = 0
    /**
     * The list handed to the adapter in initView. It is changed in place, and the adapter is then
     * told to redraw.
     */
    private val mOrderList: ArrayList<OrderInfoBean> = ArrayList()
    /**
     * Id of the last order in mOrderList, sent as the cursor for the next page. It is 0 after a
     * refresh.
     */
    private var mLastId: Long = 0
    /**
     * The order targeted by the latest abandon or accept tap. It is set before either request body
     * is built, because both bodies read it through getOrderId.
     */
    private var mOrderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wait_accept_work_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView creates the adapter that initClick attaches listeners to, so it has to run
        // first.
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        Toast.makeText(activity, "确认订单", Toast.LENGTH_SHORT).show()
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mWaitAcceptWorkOrderAdapter = WaitAcceptWorkOrderAdapter()
        recyclerView.adapter = mWaitAcceptWorkOrderAdapter
        mWaitAcceptWorkOrderAdapter.setNewData(mOrderList)
        // The adapter shows this view while mOrderList is empty.
        mWaitAcceptWorkOrderAdapter.emptyView = initEmptyView()
        // The presenters are created here, which is before onResume calls onRefresh for the first
        // time.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mAbandonAndAcceptPresenter = AbandonAndAcceptPresenterImpl(this)
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun initClick() {
        // Fires when scrolling reaches the end of the list. Raising mIndex makes the result append
        // to the list, and mLastId serves as the cursor. For example, if the shown orders end with
        // id 57, the request passes lastId 57.
        mWaitAcceptWorkOrderAdapter.setOnLoadMoreListener({
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)
        // Opens the detail screen with the tapped order's id as the orderId extra. A null item is
        // ignored.
        mWaitAcceptWorkOrderAdapter.setOnItemClickListener { _, _, position ->
            val orderInfoBean = mWaitAcceptWorkOrderAdapter.getItem(position)
            orderInfoBean?.let {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", orderInfoBean.id)
                startActivity(intent)
            }
        }
        // Handles taps on the abandon and accept buttons inside a row. It stores the row's id in
        // mOrderId first, so that the body built next refers to that order.
        mWaitAcceptWorkOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val orderInfoBean = mWaitAcceptWorkOrderAdapter.getItem(position)
            orderInfoBean?.let {
                mOrderId = orderInfoBean!!.id
                when (view!!.id) {
                    R.id.abandon -> {
                        mAbandonAndAcceptPresenter.abandonOrder(getAbandonOrderBody())
                    }
                    R.id.accept_order -> {
                        mAbandonAndAcceptPresenter.acceptOrder(getAcceptOrderBody())
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Both values go back to 0, so the request fetches the first page and its result replaces
        // the list.
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    override fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")
    override fun getLongitude(): Double {
            val longitude = PreferencesUtils.getString("longitude", "")
            return if (longitude.isBlank()) {
                0.0
            } else {
                longitude.toDouble()
            }
        }
    override fun getLatitude(): Double {
            // Follows the same blank-to-0.0 rule as getLongitude.
            val latitude = PreferencesUtils.getString("latitude", "")
            return if (latitude.isBlank()) {
                0.0
            } else {
                latitude.toDouble()
            }
        }
    /**
     * A non-empty page allows further loading, while an empty or null page ends it. On a first
     * page the list is cleared before the new items are added, and mLastId moves to the id of the
     * new last item. For example, after a refresh returns ids 12, 9 and 5, the list holds those
     * three and mLastId is 5. A null result leaves the list unchanged.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        result?.let {
            if (it.isNotEmpty()) {
                mWaitAcceptWorkOrderAdapter.loadMoreComplete()
            } else {
                mWaitAcceptWorkOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(it)
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } ?: mWaitAcceptWorkOrderAdapter.loadMoreEnd()
        mWaitAcceptWorkOrderAdapter.notifyDataSetChanged()
    }

    override fun getWorkOrderListFailed(message: String?) {
        // The load-more footer is switched to failure only while paging. A failed refresh (mIndex
        // 0) just shows the message.
        if (mIndex > 0) mWaitAcceptWorkOrderAdapter.loadMoreFail()
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getStatus(): Int = 2
    override fun getWaitService(): Int = 0
    override fun getOrderId(): Long = mOrderId
    override fun getLastId(): Long = mLastId

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun abandonOrderSuccess(message: String?) {
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
        // Reloads from the first page so the abandoned order's new state is shown.
        onRefresh()
    }

    override fun abandonOrderFailed(message: String?) {
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun acceptOrderSuccess(data: Boolean?) {
        Toast.makeText(activity, "接单成功啦！", Toast.LENGTH_SHORT).show()
        // Posts WorkOrderEvent(1) on RxBus, then reloads this list.
        RxBus.post(WorkOrderEvent(1))
        onRefresh()
    }

    override fun acceptOrderFailed(message: String?) {
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Serializes Force=false together with the current order and cleaner ids to JSON, sent with a
     * UTF-8 JSON media type.
     */
    override fun getAbandonOrderBody(): RequestBody {
            val acceptOrderBody = AcceptOrderBody(
                Force = false,
                orderId = getOrderId(), cleanerId = getCleanerId()
            )
            val json = Gson().toJson(acceptOrderBody)
            return json.toRequestBody("application/json;charset=utf-8".toMediaType())
        }

    /**
     * Builds the same three fields as getAbandonOrderBody and sends them with the same media type.
     */
    override fun getAcceptOrderBody(): RequestBody {
            val abandonOrderBody = AbandonOrderBody(
                Force = false,
                orderId = getOrderId(), cleanerId = getCleanerId()
            )
            val json = Gson().toJson(abandonOrderBody)
            return json.toRequestBody("application/json;charset=utf-8".toMediaType())
        }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the fragment resumes, in addition to pull-to-refresh.
        onRefresh()
    }

    companion object {
        /**
         * Stores both strings in the arguments bundle, so onCreate can restore them after the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WaitAcceptWorkOrderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
