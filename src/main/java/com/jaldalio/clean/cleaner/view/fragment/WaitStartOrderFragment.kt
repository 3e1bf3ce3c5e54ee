/*
 * Shows the cleaner's orders that are waiting to start, in a paged list with pull-to-refresh, and
 * lets the cleaner start one, ask for help or add a compensation. The fragment is the view for two
 * presenters. The work-order presenter is asked for pages using getCleanerId, getStatus and
 * getLastId, and answers through getWorkOrderListSuccess or getWorkOrderListFailed. The
 * start-order presenter sends the JSON body from getStartOrderBody. The paging state mIndex and
 * mLastId is reset by onRefresh, which runs on every onResume, and is advanced by load-more.
 * mOrderId is set by each item child click before the dialog or other screens read it.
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
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.bean.StartOrderBody
import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.StartOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.AddOrderCompensationActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderSeekHelpActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitStartOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jaldalio.clean.view.dialog.CustomDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_wait_start_order.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WaitStartOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WaitStartOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener, StartOrderView {

    /**
     * These hold the two argument strings copied in onCreate.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The adapter gets this list once in initView. Later changes edit it in place and then call
     * notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<OrderInfoBean>()
    private lateinit var mWaitStartOrderAdapter: WaitStartOrderAdapter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mStartOrderPresenter: StartOrderPresenter
    /**
     * Page counter: 0 means the next result replaces the list, and any higher value means the
     * result is appended.
     */
    private var mIndex: Int = 0
    /**
     * Id of the last order in mOrderList, sent through getLastId to ask for the next page; it is 0
     * after a refresh.
     */
    private var mLastId: Long = 0
    /**
     * Order picked by the latest child-view click, read through getOrderId when building intents
     * and the start-order body.
     */
    private var mOrderId: Long = 0

    /**
     * Fixed status value this list sends to getWorkOrderList.
     */
    override fun getStatus(): Int = 4

    override fun getWaitService(): Int = 1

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
        return inflater.inflate(R.layout.fragment_wait_start_order, container, false)
    }

    /**
     * Synthetic view access needs the inflated layout, so setup happens here. initView must run
     * before initClick, because initClick uses the lateinit adapter that initView creates.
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
        mWaitStartOrderAdapter = WaitStartOrderAdapter()
        recyclerView.adapter = mWaitStartOrderAdapter
        mWaitStartOrderAdapter.setNewData(mOrderList)
        mWaitStartOrderAdapter.setEmptyView(initEmptyView())

        // Presenters are created here, which comes before onResume in the lifecycle, so the
        // refresh in onResume finds them ready.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mStartOrderPresenter = StartOrderPresenterImpl(this)
    }

    private fun initClick() {
        // mIndex is raised before the request so that the success callback appends the page
        // instead of replacing the list. The request starts after mLastId from the previous page.
        mWaitStartOrderAdapter.setOnLoadMoreListener({
            mIndex += 1
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)
        mWaitStartOrderAdapter.setOnItemClickListener { _, _, position ->
            val orderInfoBean = mWaitStartOrderAdapter.getItem(position)
            // Positions with no item are ignored.
            if (orderInfoBean != null) {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", orderInfoBean.id)
                startActivity(intent)
            }
        }
        mWaitStartOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val orderInfoBean = mWaitStartOrderAdapter.getItem(position)
            if (orderInfoBean != null) {
                // This is set before any branch, so getOrderId and the start-order body built
                // later from the dialog refer to the clicked order.
                mOrderId = orderInfoBean.id
                when (view.id) {
                    R.id.help_in_tv -> {
                        val intent = Intent(activity, OrderSeekHelpActivity::class.java)
                        intent.putExtra("orderId", getOrderId())
                        startActivity(intent)
                    }
                    R.id.btn_start_order -> {
                        showStartOrderDialog()
                    }
                    R.id.btn_add_order_compensation -> {
                        val intent = Intent(activity, AddOrderCompensationActivity::class.java)
                        intent.putExtra("orderId", getOrderId())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Only the positive button calls startOrder. It builds the body when the user confirms, using
     * mOrderId as it is at that moment. If the fragment has no activity, every step is skipped and
     * no dialog appears.
     */
    private fun showStartOrderDialog() {
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("温馨提示！")
        builder?.setMessage_2("如果有客赔项目请先添加客赔项目！请问是否确认开始打扫？")
        val negative = builder?.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        val positive = negative?.setPositiveButton("确认") { dialog, _ ->
            mStartOrderPresenter.startOrder(getStartOrderBody())
            dialog.dismiss()
        }
        val dialog = positive?.create()
        dialog?.show()
    }

    private fun initEmptyView(): View {
        val inflate = layoutInflater.inflate(R.layout.empty_layout, null)
        return inflate
    }


    /**
     * Resets paging so the next result replaces the list and the request starts from last id 0.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    /**
     * A non-empty page marks loading complete, and an empty or null result marks the end. For
     * example, a refresh returning orders with ids 10, 11 and 12 clears the list, adds the three
     * and sets mLastId to 12. Load-more then sends 12 with mIndex 1 and appends.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            when {
                result.isNotEmpty() -> {
                    mWaitStartOrderAdapter.loadMoreComplete()
                }
                else -> {
                    mWaitStartOrderAdapter.loadMoreEnd()
                }
            }
            // Only a first-page result clears the old orders.
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            // When the list is still empty, mLastId keeps its value.
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } else {
            mWaitStartOrderAdapter.loadMoreEnd()
        }
        mWaitStartOrderAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a dialog that closes itself after 2000 ms. The timer task dismisses it and then
     * cancels the timer so its thread ends.
     */
    private fun showAcceptOrderDialog(title: String, message: String) {
        val dialog = activity?.let { CommonSuccessDialog(it, R.style.Dialog, title, message) }
        dialog?.show()

        // 创建计时器
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog?.dismiss()
                // 停止计时器
                timer.cancel()
            }
        }, 2000)
    }

    override fun getWorkOrderListFailed(message: String?) {
        // Only a failed later page marks load-more as failed; a first-page failure only shows a
        // toast.
        if (mIndex > 0) {
            mWaitStartOrderAdapter.loadMoreFail()
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reloads from page one so the started order no longer appears as waiting; data is ignored.
     */
    override fun startOrderSuccess(data: Boolean?) {
        Toast.makeText(activity, "打扫完成请及时提交审核订单！", Toast.LENGTH_SHORT).show()
        onRefresh()
    }

    override fun startOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns an empty string when no cleaner id is stored.
     */
    override fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")

    /**
     * Serializes a StartOrderBody holding mOrderId into a UTF-8 JSON request body.
     */
    override fun getStartOrderBody(): RequestBody {
            val startOrderBody = StartOrderBody(getOrderId())
            return Gson().toJson(startOrderBody)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        }

    override fun getOrderId(): Long = mOrderId
    override fun getLongitude(): Double {
            val preString = PreferencesUtils.getString("longitude", "")
            if (preString.isBlank()) {
                return 0.0
            }
            return preString.toDouble()
        }
    /**
     * Same parsing as getLongitude, applied to the stored latitude.
     */
    override fun getLatitude(): Double {
            val preString = PreferencesUtils.getString("latitude", "")
            if (preString.isBlank()) {
                return 0.0
            }
            return preString.toDouble()
        }
    override fun getLastId(): Long = mLastId

    /**
     * Loading is shown with the pull-to-refresh spinner.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Every resume reloads from page one, so coming back from the detail, help or compensation
     * screens shows current data.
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
         * @return A new instance of fragment WaitStartOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitStartOrderFragment().apply {
                // Passing the values as arguments lets the fragment get them back when the system
                // recreates it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
