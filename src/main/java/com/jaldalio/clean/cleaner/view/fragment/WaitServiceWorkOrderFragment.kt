/*
 * Lists the stored cleaner's orders for status code 3 with pull-to-refresh and paging, and maps
 * each row's buttons to help, seek-help, start-off, abandon and accept actions. The list presenter
 * delivers pages to getWorkOrderListSuccess, which merges them into mOrderList according to mIndex
 * and moves the mLastId cursor. The start-off and transfer presenters report through the callbacks
 * that follow, and their successes reload the first page. A row-button tap writes the row's id
 * into mOrderId before any request body is built, and every builder reads it back through
 * getOrderId.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.AbandonOrderBody
import com.jaldalio.clean.bean.AcceptOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.StartOffOrderView
import com.jaldalio.clean.cleaner.v.activity.order.TransferOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderSeekHelpActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitServiceWorkOrderAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jaldalio.clean.view.dialog.CustomDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_wait_service_work_order.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements five listener and view interfaces so the three presenters and the refresh layout can
 * all call back into this one fragment.
 */
class WaitServiceWorkOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener, StartOffOrderView,
    TransferOrderView {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing rows handed to the adapter once in initView; later changes are made here and
     * followed by notifyDataSetChanged.
     */
    private val mOrderList = arrayListOf<OrderInfoBean>()

    private lateinit var mWaitServiceWorkOrderAdapter: WaitServiceWorkOrderAdapter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mStartOffOrderPresenter: StartOffOrderPresenter
    private lateinit var mTransferOrderPresenter: TransferOrderPresenter

    /**
     * Set by each row-button tap and read by every body builder and by the seek-help intent.
     */
    private var mOrderId: Long = 0

    /**
     * Zero means the next successful result replaces the list; above zero means it is appended.
     */
    private var mIndex = 0
    /**
     * Cursor sent as lastId: the id of the last row held, or 0 for the first page.
     */
    private var mLastId = 0L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wait_service_work_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView creates the adapter and presenters that initClick uses, so it must come first.
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mWaitServiceWorkOrderAdapter = WaitServiceWorkOrderAdapter()
        recyclerView.adapter = mWaitServiceWorkOrderAdapter
        mWaitServiceWorkOrderAdapter.setNewData(mOrderList)
        // The empty layout is shown while mOrderList has no rows.
        mWaitServiceWorkOrderAdapter.emptyView = initEmptyView()
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mStartOffOrderPresenter = StartOffOrderPresenterImpl(this)
        mTransferOrderPresenter = TransferOrderPresenterImpl(this)
    }

    private fun initClick() {
        mWaitServiceWorkOrderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Incremented before the request so the reply is appended. Example: with rows ending
            // at id 55, the request carries lastId 55 and mIndex becomes 1.
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)
        mWaitServiceWorkOrderAdapter.setOnItemClickListener { _, _, position ->
            val item = mWaitServiceWorkOrderAdapter.getItem(position)
            // A null item is ignored; otherwise the detail screen opens with the row's id under
            // "orderId".
            item?.let {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }

        mWaitServiceWorkOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mWaitServiceWorkOrderAdapter.getItem(position)
            item?.let {
                // Must precede the dispatch, since each body builder and the seek-help intent read
                // this id.
                mOrderId = item.id
                when (view.id) {
                    R.id.transfer_list_help -> {
                        // The transfer request is sent only after the user confirms in this
                        // dialog.
                        showSeekHelpOrderDialog()
                    }
                    R.id.help_in_tv -> {
                        val intent = Intent(activity, OrderSeekHelpActivity::class.java)
                        intent.putExtra("orderId", getOrderId())
                        startActivity(intent)
                    }
                    R.id.leave_for -> {
                        mStartOffOrderPresenter.startOffOrder(getStartOffOrderBody())
                    }
                    R.id.abandon -> {
                        // Abandon and accept are sent immediately, without confirmation, using the
                        // id stored above.
                        mStartOffOrderPresenter.abandonOrder(getAbandonOrderBody())
                    }
                    R.id.accept_order -> {
                        mStartOffOrderPresenter.acceptOrder(getAcceptOrderBody())
                    }
                }
            }
        }

    }

    private fun showSeekHelpOrderDialog() {
        // This is a builder, not a dialog. With no activity it is null, so the whole chain is
        // skipped and nothing is sent.
        val dialog = activity?.let { CustomDialog.Builder(it) }
        dialog?.setTitle("求助提醒！")
        dialog?.setMessage("如求助成功将从您的钱包扣除10元，是否确认求助？")
        dialog
            ?.setNegativeButton("取消") { dialog1, _ -> dialog1.dismiss()}
            ?.setPositiveButton("确认") { dialog2, _ ->
                mTransferOrderPresenter.transferOrder(getAcceptOrderBody())
                dialog2.dismiss()
            }
            ?.create()
            ?.show()

    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    override fun onRefresh() {
        // Resetting both fields makes the next reply replace the list, starting from lastId 0.
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            // A non-empty page keeps load-more active, and an empty page ends it. With mIndex 0,
            // an empty page also clears the rows.
            if (result.isNotEmpty()) {
                mWaitServiceWorkOrderAdapter.loadMoreComplete()
            } else {
                mWaitServiceWorkOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            if (mOrderList.size > 0)
                // The cursor follows the last row. Appending 8 and 7 to rows ending at 9 moves it
                // to 7.
                mLastId = mOrderList[mOrderList.size - 1].id
        } else {
            // A null result ends load-more and leaves the rows and the cursor as they were.
            mWaitServiceWorkOrderAdapter.loadMoreEnd()
        }
        mWaitServiceWorkOrderAdapter.notifyDataSetChanged()
    }

    private fun showAcceptOrderDialog(title:String, message: String) {

        // Dismissed by a Timer task after 2000 ms; the task cancels its timer so the timer thread
        // ends.
        val dialog = activity?.let { CommonSuccessDialog(it, R.style.Dialog, title, message) }
        dialog?.show()
        val timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                dialog?.dismiss()
                timer.cancel()
            }
        }, 2000)
    }

    override fun getWorkOrderListFailed(message: String?) {
        // mIndex stays raised after a failure; only zero versus above zero is checked, so a retry
        // still appends.
        if (mIndex > 0) mWaitServiceWorkOrderAdapter.loadMoreFail()
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Status code sent with every list request from this tab.
     */
    override fun getStatus(): Int {
        return 3
    }

    override fun getWaitService(): Int {
        return 1
    }

    /**
     * An empty string is used when nothing is stored under "cleaner_id".
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getTransferOrderBody(): RequestBody {
        // Named arguments make the first flag false, with the chosen order id and the cleaner id.
        val body = AbandonOrderBody(Force = false, orderId = getOrderId(), cleanerId = getCleanerId())
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * The list always reloads after a successful abandon, even when there is no message to show.
     */
    override fun abandonOrderSuccess(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        onRefresh()
    }

    override fun abandonOrderFailed(message: String?) {
       if (message != null) {
           Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
       }
    }

    override fun acceptOrderSuccess(data: Boolean?) {
        // Reloads the first page first, then shows a fixed confirmation message.
        onRefresh()
        Toast.makeText(activity, "已确认接单, 接得按时上门服务", Toast.LENGTH_SHORT).show()
    }

    override fun acceptOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun startOffOrderSuccess(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // Posts WorkOrderEvent(2) on RxBus for other subscribers, then reloads this list.
        RxBus.post(WorkOrderEvent(2))
        onRefresh()

    }

    override fun startOffOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The presenter's message is ignored; a fixed help-requested dialog is shown and the list
     * reloads.
     */
    override fun transferOrderSuccess(message: String?) {
        showAcceptOrderDialog("已发起求助", "30分钟内若求助失败可重新求助")
        onRefresh()
    }

    override fun transferOrderFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun getStartOffOrderBody(): RequestBody {
        val body = AbandonOrderBody(Force = false, orderId = getOrderId(), cleanerId = getCleanerId())
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getAbandonOrderBody(): RequestBody {
        // Abandon body, built from AcceptOrderBody with the same three named values.
        val body = AcceptOrderBody(Force = false, orderId = getOrderId(), cleanerId = getCleanerId())
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getAcceptOrderBody(): RequestBody {
        val body = AbandonOrderBody(Force = false, orderId = getOrderId(), cleanerId = getCleanerId())
        val json = Gson().toJson(body)
        return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getLatitude(): Double {
        val value = PreferencesUtils.getString("latitude", "")
        return if (value.isNotBlank()) {
            value.toDouble()
        } else {
            return 0.0
        }
    }

    override fun getLongitude(): Double {
        val value = PreferencesUtils.getString("longitude", "")
        return if (value.isNotBlank()) {
            value.toDouble()
        } else {
            return 0.0
        }
    }

    /**
     * Goes through the synthetic reference, so it works only while the fragment's view exists.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the first page.
        onRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitServiceWorkOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
