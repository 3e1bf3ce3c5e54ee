/*
 * Shows the cleaner's work orders for one fixed status in a pull-to-refresh, paged list, and lets
 * each row open the detail, add-project or help screen, or confirm and send a submit or
 * cleaning-password request. initView creates three presenters, which report back through the view
 * interfaces this class implements: one loads pages, one submits an order and one requests a
 * cleaning password. Paging state lives in mIndex and mLastId; onRefresh resets both, and
 * load-more sends the last loaded id. A row's button first stores the row's id in mOrderId, which
 * the intent extras and request bodies then read.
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
import com.jaldalio.clean.bean.SetCleanPasswordBody
import com.jaldalio.clean.bean.SubmitOrderBody
import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenter
import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.SubmitOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.SubmitOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.SetCleanPasswordView
import com.jaldalio.clean.cleaner.v.activity.order.SubmitOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.AddOrderCleanProjectActivity
import com.jaldalio.clean.cleaner.view.activity.order.CleanCompleteActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderSeekHelpActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitSubmitOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.view.dialog.CustomDialog

import kotlinx.android.synthetic.main.fragment_wait_submit_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class WaitSubmitOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener, SubmitOrderView,
    SetCleanPasswordView {

    /**
     * Rows shown by the adapter; getWorkOrderListSuccess clears or extends this same list and then
     * calls notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<OrderInfoBean>()
    private lateinit var mWaitSubmitOrderAdapter: WaitSubmitOrderAdapter
    /**
     * Paging cursor: the id of the last order in mOrderList, passed to the list request through
     * getLastId; onRefresh sets it back to 0.
     */
    private var mLastId: Long = 0

    /**
     * Only compared against 0: at 0 the next result replaces the list and a failure does not mark
     * load-more as failed; above 0 results are appended.
     */
    private var mIndex = 0

    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mSubmitOrderPresenter: SubmitOrderPresenter
    private lateinit var mSetCleanPasswordPresenter: SetCleanPasswordPresenter

    /**
     * Id of the row whose child button was tapped last, returned by getOrderId for intent extras
     * and request bodies.
     */
    private var mOrderId: Long = 0

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wait_submit_order, container, false)
    }

    /**
     * initView must run before initClick, because initClick uses the adapter and presenter that
     * initView creates; both are done before onResume starts the first load.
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

        mWaitSubmitOrderAdapter = WaitSubmitOrderAdapter()
        recyclerView.adapter = mWaitSubmitOrderAdapter
        mWaitSubmitOrderAdapter.setNewData(mOrderList)
        mWaitSubmitOrderAdapter.setEmptyView(initEmptyView())

        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)

        mSubmitOrderPresenter = SubmitOrderPresenterImpl(this)

        mSetCleanPasswordPresenter = SetCleanPasswordPresenterImpl(this)
    }

    /**
     * Row taps open the order's detail screen, while child buttons act on the order stored in
     * mOrderId.
     */
    private fun initClick() {
        // Load-more bumps mIndex so that the result is appended, then requests the page after the
        // current mLastId.
        mWaitSubmitOrderAdapter.setOnLoadMoreListener({
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)

        mWaitSubmitOrderAdapter.setOnItemClickListener { _, _, position ->
            val orderList : OrderInfoBean? = mWaitSubmitOrderAdapter.getItem(position)
            orderList?.run{
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", id)
                startActivity(intent)
            }

        }

        mWaitSubmitOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val orderList : OrderInfoBean? = mWaitSubmitOrderAdapter.getItem(position)
            orderList?.run{
                // Stored before the branch, so that getOrderId, and the bodies built later when a
                // dialog is confirmed, refer to the tapped row.
                mOrderId = id
                when(view.id) {
                    R.id.btn_add_order_clean_project -> {
                        val intent = Intent(activity, AddOrderCleanProjectActivity::class.java)
                        intent.putExtra("orderId", getOrderId())
                        startActivity(intent)
                    }
                    R.id.btn_set_lock_password -> {
                        setCleanPasswordDialog()
                    }
                    R.id.btn_submit_order -> {
                        showSubmitOrderDialog()
                    }
                    R.id.help_in_tv -> {
                        val intent = Intent(activity, OrderSeekHelpActivity::class.java)
                        intent.putExtra("orderId", getOrderId())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun showSubmitOrderDialog() {
        // If the fragment has no activity, the builder is null and every later safe call skips, so
        // no dialog is shown.
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("温馨提示！")
        builder?.setMessage_2("提交保洁订单需要先上传保洁项目照片和视频，请问是否确认提交审核该保洁订单？")
        // The submit body is built only when the positive button is pressed, from whatever
        // mOrderId holds at that moment.
        val dialog = builder?.setNegativeButton("取消") { dialog, _ ->
            //取消
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, _ ->
            //确认
            mSubmitOrderPresenter.submitOrder(getSubmitOrderBody())
            dialog.dismiss()
        }?.create()
        dialog?.show()
    }

    private fun setCleanPasswordDialog() {
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("温馨提示！")
        builder?.setMessage_2("保洁密码默认只有2小时有效期，获取密码后请确保两小时内能到达房间位置，否则请等抵达后再获取保洁密码？")
        // Confirming sends the stored order id together with the user name and phone read from
        // preferences.
        val dialog = builder?.setNegativeButton("取消") { dialog, _ ->
            //取消
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, _ ->
            //确认
            mSetCleanPasswordPresenter.setCleanPassword(getSetCleanPasswordBody())
            dialog.dismiss()
        }?.create()
        dialog?.show()
    }

    private fun gotoCompleteOrderActivity() {
        val intent = Intent(activity, CleanCompleteActivity::class.java)
        intent.putExtra("orderId", getOrderId())
        startActivity(intent)
    }

    private fun initEmptyView(): View {
        // Inflated without a parent and handed to the adapter as its empty view.
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * Resetting mIndex to 0 makes the next success clear the list, and mLastId 0 restarts the
     * cursor.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            if (result.isNotEmpty()) {
                mWaitSubmitOrderAdapter.loadMoreComplete()
            } else {
                mWaitSubmitOrderAdapter.loadMoreEnd()
            }

            // Example: a refresh returns ids 10, 9, 8, so the list becomes those three and mLastId
            // is 8. Load-more then sends 8 with mIndex 1; if it gets 7 and 6, they are appended
            // and mLastId becomes 6. An empty page ends load-more and leaves the list and the
            // cursor unchanged.
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)

            if (mOrderList.size > 0) {
                // Guarded because a refresh that returns nothing leaves the list empty, and
                // mLastId then stays at the 0 that onRefresh set.
                mLastId = mOrderList[mOrderList.size - 1].id
            }

        } else {
            mWaitSubmitOrderAdapter.loadMoreEnd()
        }
        mWaitSubmitOrderAdapter.notifyDataSetChanged()
    }

    override fun getWorkOrderListFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // A failed first page only shows the toast, while a failed later page also switches the
        // load-more footer to its failed state.
        if (mIndex > 0) {
            mWaitSubmitOrderAdapter.loadMoreFail()
        }
    }

    override fun submitOrderSuccess(data: Boolean?) {
        Toast.makeText(activity, "已提交订单，请关注订单审核状态", Toast.LENGTH_SHORT).show()
        // Reloads from the first page, so the list matches the server after the submit.
        onRefresh()
    }

    override fun submitOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setCleanPasswordSuccess(data: String?) {
        // The password returned by the server is shown only in this short toast.
        Toast.makeText(activity, "您的保洁密码是【$data】", Toast.LENGTH_SHORT).show()
    }

    override fun setCleanPasswordFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // Defaults to an empty string when no cleaner id has been saved.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getStatus(): Int {
        return 5
    }

    override fun getSubmitOrderBody(): RequestBody {
        val submitOrderBody = SubmitOrderBody(getOrderId())
        val gson = Gson()
        val json = gson.toJson(submitOrderBody)
        // Both request bodies are the Gson JSON of a small bean, sent with a JSON UTF-8 media
        // type.
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getSetCleanPasswordBody(): RequestBody {
        val setCleanPasswordBody = SetCleanPasswordBody(getOrderId(), PreferencesUtils.getString("user_name"), PreferencesUtils.getString("user_phone"))
        val gson = Gson()
        val json = gson.toJson(setCleanPasswordBody)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getWaitService(): Int {
        return 1
    }

    override fun getLongitude(): Double {
        val longitude = PreferencesUtils.getString("longitude", "")
        return if (longitude.isBlank()) {
            0.0
        } else {
            longitude.toDouble()
        }
    }

    override fun getLatitude(): Double {
        val latitude = PreferencesUtils.getString("latitude", "")
        return if (latitude.isBlank()) {
            0.0
        } else {
            latitude.toDouble()
        }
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

    override fun onResume() {
        super.onResume()
        // Reloads from the first page every time the fragment resumes, for example when returning
        // from a detail or completion screen.
        onRefresh()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WaitSubmitOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitSubmitOrderFragment().apply {
                // onCreate reads these two values back into param1 and param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
