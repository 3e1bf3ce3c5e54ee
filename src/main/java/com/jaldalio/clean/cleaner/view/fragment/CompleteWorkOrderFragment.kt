/*
 * Shows a paged, pull-to-refresh list of orders requested with status 7 for the cleaner id stored
 * in preferences. From the list the user can open an order's details, restart cleaning after
 * confirming a dialog, or delete the order. Three presenters are built with this fragment as their
 * view: they read request data through the getters here and report back through the success and
 * failed callbacks. Paging state lives in mIndex and mLastId, and onRefresh resets it. mOrderId
 * must be set by a child click before a start or delete body is built.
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
import com.jaldalio.clean.bean.StartOrderBody
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderView
import com.jaldalio.clean.cleaner.v.activity.order.StartOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.CompleteWorkOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.view.dialog.CustomDialog

import kotlinx.android.synthetic.main.fragment_complete_work_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keys under which newInstance stores the two string arguments that onCreate reads back into
 * param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CompleteWorkOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener,
    DeleteOrderView, StartOrderView {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mDeleteOrderPresenter: DeleteOrderPresenter
    private lateinit var mStartOrderPresenter: StartOrderPresenter
    private lateinit var mCompleteWorkOrderAdapter: CompleteWorkOrderAdapter
    /**
     * Same list instance the adapter receives through setNewData, so the success callback mutates
     * it in place and then notifies the adapter.
     */
    private val mOrderList = ArrayList<OrderInfoBean>()
    /**
     * Paging cursor holding the id of the last loaded order; 0 after a refresh, which requests the
     * first page.
     */
    private var mLastId = 0L
    /**
     * Count of load-more requests since the last refresh; at 0 the next success replaces the list
     * instead of appending, and a failure does not call loadMoreFail.
     */
    private var mIndex: Int = 0
    /**
     * Order chosen by the most recent child click; getOrderId returns it when the start or delete
     * body is built.
     */
    private var mOrderId = 0L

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
        return inflater.inflate(R.layout.fragment_complete_work_order, container, false)
    }

    /**
     * initView must run first, because initClick uses the adapter that initView assigns.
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
        mCompleteWorkOrderAdapter = CompleteWorkOrderAdapter()
        recyclerView.adapter = mCompleteWorkOrderAdapter
        mCompleteWorkOrderAdapter.setNewData(mOrderList)
        mCompleteWorkOrderAdapter.setEmptyView(initEmptyView())
        // The presenters are created before the onRefresh call below, which needs
        // mWorkOrderFragmentPresenter initialized.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mDeleteOrderPresenter = DeleteOrderPresenterImpl(this)
        mStartOrderPresenter = StartOrderPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        // Load more increments mIndex so the result is appended, and it sends mLastId as the
        // cursor.
        mCompleteWorkOrderAdapter.setOnLoadMoreListener({
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)
        mCompleteWorkOrderAdapter.setOnItemClickListener { _, _, position ->
            val item = mCompleteWorkOrderAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }
        mCompleteWorkOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mCompleteWorkOrderAdapter.getItem(position)
            if (item != null) {
                // Stored before either action because both the start and delete bodies read it
                // through getOrderId.
                mOrderId = item.id
                when (view.id) {
                    R.id.btn_re_start_order -> {
                        showStartOrderDialog()
                    }
                    R.id.delete_order -> {
                        // Delete is sent at once without confirmation, unlike the restart action.
                        mDeleteOrderPresenter.deleteOrder(getDeleteOrderBody())
                    }
                }
            }
        }
    }

    private fun showStartOrderDialog() {
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("温馨提示！")
        builder?.setMessage_2("如果有客赔项目请先添加客赔项目！请问是否确认开始打扫？")
        val create = builder?.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, _ ->
            mStartOrderPresenter.startOrder(getStartOrderBody())
            dialog.dismiss()
        }?.create()
        create?.show()
    }

    override fun startOrderSuccess(data: Boolean?) {
        Toast.makeText(activity, "重新打扫完成请及时提交审核订单！", Toast.LENGTH_SHORT).show()
        // Reloads from the first page so the restarted order's new state shows.
        onRefresh()
    }

    override fun startOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Serializes the order id with Gson into a UTF-8 JSON request body.
     */
    override fun getStartOrderBody(): RequestBody {
        val mStartOrderBody = StartOrderBody(getOrderId())
        val json = Gson().toJson(mStartOrderBody)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return json.toRequestBody(mediaType)
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * Resets paging so the next success clears the list. It is also called from initView and
     * onResume, so first display runs it from both.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0L
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    /**
     * A non-empty result marks load-more complete; an empty one ends it. For example, a refresh
     * returning ids 10, 9, 8 clears the list, stores three orders and sets mLastId to 8, which the
     * next load more sends.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            if (result.isNotEmpty()) {
                mCompleteWorkOrderAdapter.loadMoreComplete()
            } else {
                mCompleteWorkOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            // On an empty list mLastId keeps its previous value.
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } else {
            // A null result is treated as no more data, and the list is left unchanged.
            mCompleteWorkOrderAdapter.loadMoreEnd()
        }
        mCompleteWorkOrderAdapter.notifyDataSetChanged()
    }

    override fun deleteOrderSuccess(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        onRefresh()
    }

    override fun deleteOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the delete body from a false flag, the selected order id and the cleaner id,
     * serialized as JSON.
     */
    override fun getDeleteOrderBody(): RequestBody {
        val abandonOrderBody = AbandonOrderBody(false, getOrderId(), getCleanerId())
        val json = Gson().toJson(abandonOrderBody)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return json.toRequestBody(mediaType)
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getWorkOrderListFailed(message: String?) {
        // Only a failed load-more page is marked on the adapter; a failed refresh just shows the
        // message.
        if (mIndex > 0) mCompleteWorkOrderAdapter.loadMoreFail()
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no cleaner id is stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLongitude(): Double {
        val string = PreferencesUtils.getString("longitude", "")
        return if (string.isBlank()) {
            0.0
        } else {
            string.toDouble()
        }
    }

    override fun getLatitude(): Double {
        val string = PreferencesUtils.getString("latitude", "")
        return if (string.isBlank()) {
            0.0
        } else {
            string.toDouble()
        }
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun getStatus(): Int {
        // Fixed status code sent with every list request from this fragment.
        return 7
    }

    override fun getWaitService(): Int {
        return 0
    }

    /**
     * The presenter drives the refresh spinner through this and hideLoading.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reloads whenever the fragment resumes, such as on return from OrderDetailActivity.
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
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CompleteWorkOrderFragment().apply {
                // Arguments go into the fragment's bundle, which onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
