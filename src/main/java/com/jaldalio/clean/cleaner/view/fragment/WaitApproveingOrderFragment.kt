/*
 * Shows a paged, pull-to-refresh list of the stored cleaner's orders for status code 6, and opens
 * the order detail screen when a row is tapped. The fragment is the view for
 * WorkOrderFragmentPresenter. onRefresh and the adapter's load-more callback ask it for a page,
 * and the answer comes back through getWorkOrderListSuccess or getWorkOrderListFailed. Paging
 * state is shared between mIndex (zero means the next result replaces the list) and mLastId (id of
 * the last row held, sent as the cursor). initView must run before initClick and before any
 * refresh, because both use the adapter and presenter it creates. onResume reloads the first page
 * every time the fragment returns to the foreground.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.bean.SubmitOrderBody
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.SubmitOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.CleanCompleteActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitApproveingOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WaitApproveingOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WaitApproveingOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener, SubmitOrderView {

    /**
     * Created in initView and handed mOrderList there once; after that, rows change only by
     * editing mOrderList and then calling notifyDataSetChanged.
     */
    private lateinit var mWaitApproveingOrderAdapter: WaitApproveingOrderAdapter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Only its zero or non-zero state is read: 0 makes the next successful result replace the
     * list, and above 0 makes it append and lets a failure mark load-more as failed.
     */
    private var mIndex: Int = 0
    /**
     * Paging cursor: the id of the last row in mOrderList, passed to the presenter through
     * getLastId; onRefresh sets it back to 0 to ask for the first page.
     */
    private var mLastId: Long = 0L
    /**
     * Read through getOrderId by getSubmitOrderBody and gotoCompleteOrderActivity.
     */
    private var mOrderId: Long = 0L
    /**
     * The only list of rows shown; refreshes clear it and load-more pages are appended to it.
     */
    private val mOrderList = ArrayList<OrderInfoBean>()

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
        return inflater.inflate(R.layout.fragment_wait_submit_order, container, false)
    }

    /**
     * initView must come first because initClick registers listeners on the adapter that initView
     * creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        // A pull-down gesture calls onRefresh on this fragment.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        // 设置布局管理器
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mWaitApproveingOrderAdapter = WaitApproveingOrderAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mWaitApproveingOrderAdapter
        mWaitApproveingOrderAdapter.setNewData(mOrderList)
        // The adapter shows this layout instead of rows while mOrderList is empty, for example
        // after a refresh returns no orders.
        mWaitApproveingOrderAdapter.setEmptyView(initEmptyView())
        // The presenter reports back to this fragment; it has to exist before onResume calls
        // onRefresh.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
    }

    private fun initClick() {
        mWaitApproveingOrderAdapter.setOnLoadMoreListener({
            // The counter goes up before the request, so the reply is appended. Example: with rows
            // 30, 29, 28 the request carries lastId 28 and mIndex becomes 1.
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, view!!.findViewById<RecyclerView>(R.id.recyclerView))

        mWaitApproveingOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mWaitApproveingOrderAdapter.getItem(position)
            // A tap whose getItem returns null starts nothing; otherwise the row's id travels as
            // the "orderId" extra.
            if (null != item) {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }
    }

    private fun gotoCompleteOrderActivity() {
        val intent = Intent(activity, CleanCompleteActivity::class.java)
        intent.putExtra("orderId", getOrderId())
        startActivity(intent)
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * Both paging fields are reset before the call because the presenter is given getLastId(), and
     * mIndex 0 makes the success handler replace the list rather than append.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0L
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WaitApproveingOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitApproveingOrderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Status code sent with every list request from this tab, for both refresh and load-more.
     */
    override fun getStatus(): Int {
        return 6
    }

    override fun getCleanerId(): String {
        // Cleaner id saved under "cleaner_id"; an empty string is sent when nothing is stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Long {
        return mLastId
    }

    /**
     * Trace: a non-empty page keeps load-more active, an empty page ends it, and a null result
     * ends it without touching the rows. In every case the adapter is notified at the end.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        when {
            result != null -> {
                when {
                    result.isNotEmpty() -> {
                        mWaitApproveingOrderAdapter.loadMoreComplete()
                    }
                    else -> {
                        mWaitApproveingOrderAdapter.loadMoreEnd()
                    }
                }

                when {
                    // The list is cleared only here, after a successful refresh, so a failed
                    // refresh leaves the old rows on screen.
                    mIndex == 0 -> {
                        mOrderList.clear()
                    }
                }
                mOrderList.addAll(result)
                when {
                    mOrderList.size > 0 -> {
                        // The cursor follows the last row. With rows 30, 29, 28 it becomes 28;
                        // after appending 27 and 26 it becomes 26.
                        mLastId = mOrderList[mOrderList.size - 1].id
                    }
                }
            }
            else -> {
                // A null result is treated as "no more pages"; the rows and mLastId stay as they
                // were.
                mWaitApproveingOrderAdapter.loadMoreEnd()
            }
        }
        mWaitApproveingOrderAdapter.notifyDataSetChanged()
    }

    /**
     * A null message shows no toast; a failed load-more is marked as failed so it can be retried.
     */
    override fun getWorkOrderListFailed(message: String?) {
            // mIndex is not lowered after a failure; because only zero versus above zero is
            // checked, a retried load-more still appends.
            if (mIndex > 0) mWaitApproveingOrderAdapter.loadMoreFail()
            message?.let {
                val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                toast.show()
            }
    }

    /**
     * After a successful submit, the fixed notice is shown and the first page is reloaded so the
     * list reflects the change.
     */
    override fun submitOrderSuccess(data: Boolean?) {
        val sequence = "已提交订单，请关注订单审核状态"
        val toast = Toast.makeText(activity, sequence, Toast.LENGTH_SHORT)
        toast.show()
        onRefresh()
    }

    override fun submitOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Serialises SubmitOrderBody with the current mOrderId to JSON with Gson and labels it as
     * UTF-8 JSON for OkHttp.
     */
    override fun getSubmitOrderBody(): RequestBody {
        val body = SubmitOrderBody(getOrderId())
        val postInfoStr = Gson().toJson(body)
        return postInfoStr.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getWaitService(): Int {
        return 1
    }

    override fun getLongitude(): Double {
        val longitude = PreferencesUtils.getString("longitude", "")
        if (longitude.isBlank()) {
            return 0.0
        }
        return longitude.toDouble()
    }

    override fun getLatitude(): Double {
        val latitude = PreferencesUtils.getString("latitude", "")
        if (latitude.isBlank()) {
            return 0.0
        }
        return latitude.toDouble()
    }

    /**
     * Looks the layout up through view!!, so this may only be called while the fragment's view
     * exists.
     */
    override fun showLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Runs after onActivityCreated, so the presenter is already set. Each return to this screen
     * reloads from the first page.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }
}
