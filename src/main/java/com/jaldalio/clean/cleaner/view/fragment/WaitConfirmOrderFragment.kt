/*
 * Lists the stored cleaner's orders for status code 2 with pull-to-refresh and paging. Row buttons
 * let the user start off, abandon, request help, confirm the order or open the seek-help screen.
 * The fragment is the view for four presenters: one for the list, plus start-off/abandon/accept,
 * transfer and confirm. Their replies come back through the Success and Failed callbacks, and most
 * of those reload the first page. Each row-button tap first copies the row's id into mOrderId, and
 * every body builder reads it back through getOrderId. Paging follows the same pattern as the
 * other lists: mIndex 0 replaces mOrderList, a higher value appends, and mLastId carries the id of
 * the last row held.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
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
import com.jaldalio.clean.bean.ConfirmOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.ConfirmOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.ConfirmOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.ConfirmOrderView
import com.jaldalio.clean.cleaner.v.activity.order.StartOffOrderView
import com.jaldalio.clean.cleaner.v.activity.order.TransferOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderSeekHelpActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitConfirmOrderAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jaldalio.clean.view.dialog.CustomDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_wait_confirm_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *等待确认订单列表
 */
class WaitConfirmOrderFragment : Fragment(),WorkOrderFragmentView,SwipeRefreshLayout.OnRefreshListener,
    StartOffOrderView,TransferOrderView,ConfirmOrderView{

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Row adapter: it receives mOrderList once in initView and is redrawn with
     * notifyDataSetChanged after each list result.
     */
    private lateinit var mWaitConfirmOrderAdapter: WaitConfirmOrderAdapter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    /**
     * Backing rows; cleared only by a successful refresh and extended by each load-more page.
     */
    private val mOrderList = ArrayList<OrderInfoBean>()
    /**
     * Zero means replace on the next success; above zero means append, and a failure marks
     * load-more as failed.
     */
    private var mIndex = 0
    /**
     * Cursor sent as lastId: the id of the last row held, reset to 0 by onRefresh.
     */
    private var mLastId = 0L
    private lateinit var mStartOffOrderPresenter: StartOffOrderPresenter
    private lateinit var mTransferOrderPresenter: TransferOrderPresenter
    private lateinit var mConfirmOrderPresenter: ConfirmOrderPresenter
    /**
     * Set by every row-button tap before the matching request body is built.
     */
    private var mOrderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wait_confirm_order, container, false)
    }

    /**
     * initView creates the adapter and presenters that initClick and onRefresh need, so it runs
     * first.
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
        mWaitConfirmOrderAdapter = WaitConfirmOrderAdapter()
        recyclerView.adapter = mWaitConfirmOrderAdapter
        mWaitConfirmOrderAdapter.setNewData(mOrderList)
        // This layout is shown while mOrderList has no rows.
        mWaitConfirmOrderAdapter.emptyView = initEmptyView()
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mStartOffOrderPresenter = StartOffOrderPresenterImpl(this)
        mTransferOrderPresenter = TransferOrderPresenterImpl(this)
        // Every presenter reports to this fragment, which is why it implements each presenter's
        // view interface.
        mConfirmOrderPresenter = ConfirmOrderPresenterImpl(this)
        Log.d("刷新","23")
    }

    private fun initClick(){
        mWaitConfirmOrderAdapter.setOnLoadMoreListener({
            Log.d("刷新","2")
            // Raised before the request so the reply is appended after the current rows, using the
            // current mLastId as the cursor.
            mIndex ++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(),getStatus(),getLastId())
        },recyclerView)

        mWaitConfirmOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mWaitConfirmOrderAdapter.getItem(position)
            // A null item is ignored; otherwise the detail screen opens with that row's id.
            item?.let {
                val intent = Intent(activity,OrderDetailActivity::class.java)
                intent.putExtra("orderId",it.id)
                startActivity(intent)
            }
        }

        mWaitConfirmOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mWaitConfirmOrderAdapter.getItem(position)
            item?.let {
                // Stored before the dispatch below, because the body builders and the seek-help
                // intent read it through getOrderId.
                mOrderId = it.id
                when(view.id){
                    R.id.leave_for -> { //出发
                        mStartOffOrderPresenter.startOffOrder(getStartOffOrderBody())
                    }
                    R.id.abandon -> { //放弃
                        mStartOffOrderPresenter.abandonOrder(getAbandonOrderBody())
                    }
                    R.id.transfer_list_help -> {//需要求助
                        showSeekHelpOrderDialog()
                    }
                    R.id.btn_confirm_order -> {//平台订单确认接单
                        // Confirm sends a body stamped with the current time; on success the list
                        // reloads.
                        mConfirmOrderPresenter.confirmOrder(getConfirmOrderBody())
                    }
                    R.id.help_in_tv -> {//进入找求助
                        val intent = Intent(activity,OrderSeekHelpActivity::class.java)
                        intent.putExtra("orderId",getOrderId()) //传入订单Id
                        startActivity(intent)
                    }
                }
            }
        }
    }

    //求助确认对话框
    private fun showSeekHelpOrderDialog(){
        // The builder is null when the fragment has no activity; every ?. call then does nothing,
        // so no transfer is sent.
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("求助提醒！")
        builder?.setMessage_2("如求助成功将从您的钱包扣除10元，是否确认求助？")
        val dialog = builder?.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            ?.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, which ->
                mTransferOrderPresenter.transferOrder(getAcceptOrderBody())
                dialog.dismiss()
            })
            ?.create()
        dialog?.show()
    }

    private fun initEmptyView(): View{
        val emptyView = layoutInflater.inflate(R.layout.empty_layout,null)
        return emptyView
    }

    //下拉刷新
    override fun onRefresh() {
        Log.d("刷新","1")
        // Resetting both fields makes the presenter receive lastId 0 and makes the reply replace
        // the list.
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(),getStatus(),getLastId())
    }

    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        // Inside run, loadMoreComplete, loadMoreEnd and notifyDataSetChanged are called on the
        // adapter.
        mWaitConfirmOrderAdapter.run {
            result?.let {
                // Example: a non-empty page keeps load-more active; with mIndex 0, an empty page
                // ends load-more and clears the list.
                if (it.isNotEmpty()) {
                    loadMoreComplete()
                } else {
                    loadMoreEnd()
                }
                if (mIndex == 0) {
                    mOrderList.clear()
                }
                mOrderList.addAll(it)
                if (mOrderList.size > 0) {
                    // The cursor becomes the id of the last row held. For rows ending 20, 19, it
                    // becomes 19.
                    mLastId = mOrderList[mOrderList.size - 1].id
                }
            } ?: loadMoreEnd()
            notifyDataSetChanged()
        }
    }

    /**
     * Dismissed by a Timer task 2000 ms after showing; the task also cancels the timer, ending its
     * thread.
     */
    private fun showAcceptOrderDialog(title: String, message: String){
        val dialog = activity?.let {
            CommonSuccessDialog(
                it, R.style.Dialog,title,message)
        }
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
        // mIndex is left raised; since only zero versus above zero matters, a retried load-more
        // still appends.
        if (mIndex > 0) mWaitConfirmOrderAdapter.loadMoreFail()
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The presenter's message is not shown; a fixed help-requested dialog appears, then the list
     * reloads.
     */
    override fun transferOrderSuccess(message: String?) {
        showAcceptOrderDialog("已发起求助","30分钟内若求助失败可重新求助")
        onRefresh()
    }

    override fun transferOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun confirmOrderSuccess(data: Boolean?) {
        val toast = Toast.makeText(activity,"接单成功，请到现场后在待查房列表跟进订单！",Toast.LENGTH_SHORT)
        toast.show()
        onRefresh()
    }

    override fun confirmOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Empty string when nothing is stored under "cleaner_id".
     */
    override fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")

    override fun getConfirmOrderBody(): RequestBody {
            val currentTime = System.currentTimeMillis()
            val date = Date(currentTime)
            // A new formatter is made on each call and uses the device's default time zone, so the
            // timestamp is local time.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateString = sdf.format(date)
            // The cleaner id is converted with toLong, which throws NumberFormatException if the
            // stored id is empty or not numeric.
            val acceptOrder = ConfirmOrderBody(getOrderId(),dateString,4.0,getCleanerId().toLong())
            val param = Gson().toJson(acceptOrder )
            val requestBody = param.toRequestBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
            return requestBody
        }

    /**
     * Body with the first flag false, the chosen order id and the cleaner id string, as UTF-8
     * JSON.
     */
    override fun getTransferOrderBody(): RequestBody {
            val abandonOrder = AbandonOrderBody(false,getOrderId(),getCleanerId())
            val param = Gson().toJson(abandonOrder )
            val requestBody = param.toRequestBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
            return requestBody
        }

    override fun getOrderId(): Long = mOrderId

    override fun getLongitude(): Double {
        val longitude = PreferencesUtils.getString("longitude", "")
        if (longitude.isNotBlank()) {
            // Double.valueOf throws NumberFormatException on non-numeric text; a blank value gives
            // 0.0 instead.
            return java.lang.Double.valueOf(longitude)
        }
        return 0.0
    }

    override fun getLatitude(): Double {
        val latitude = PreferencesUtils.getString("latitude", "")
        if (latitude.isNotBlank()) {
            return java.lang.Double.valueOf(latitude)
        }
        return 0.0
    }

    override fun abandonOrderSuccess(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
        // The list reloads after a successful abandon even when there is no message to show.
        onRefresh()
    }

    override fun abandonOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun acceptOrderSuccess(data: Boolean?) {
        onRefresh()
        val toast = Toast.makeText(activity,"已确认接单, 记得按时上门服务",Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun acceptOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun startOffOrderSuccess(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
        // 发送RxBus消息
        RxBus.post(WorkOrderEvent(2))
        onRefresh()
    }

    override fun startOffOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity,message,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getStartOffOrderBody(): RequestBody {
            val acceptOrder = AbandonOrderBody(false,getOrderId(),getCleanerId())
            val param = Gson().toJson(acceptOrder )
            val requestBody = param.toRequestBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
            return requestBody
        }

    /**
     * Abandon body, built from AcceptOrderBody with the same three values as the other builders.
     */
    override fun getAbandonOrderBody(): RequestBody {
            val abandonOrder = AcceptOrderBody(false,getOrderId(),getCleanerId())
            val param = Gson().toJson(abandonOrder )
            val requestBody = param.toRequestBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
            return requestBody
        }

    /**
     * Used by the help dialog's confirm button for the transfer request.
     */
    override fun getAcceptOrderBody(): RequestBody {
            val acceptOrder = AbandonOrderBody(false,getOrderId(),getCleanerId())
            val param = Gson().toJson(acceptOrder )
            val requestBody = param.toRequestBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
            return requestBody
        }

    /**
     * Status code sent with every list request from this tab.
     */
    override fun getStatus(): Int = 2

    override fun getWaitService(): Int = 1

    override fun getLastId(): Long = mLastId

    /**
     * Uses the synthetic view reference, which is valid only while the fragment's view exists.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the first page and replaces the rows.
        onRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaitConfirmOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
