/*
 * Lists the stored cleaner's orders for status code 3 with pull-to-refresh and paging, and turns
 * the buttons inside each row into order actions. The fragment is the view for five presenters:
 * one for the list, plus start-off/abandon/accept, transfer, check-room and set-clean-password. A
 * row-button tap first stores the row's id in mOrderId, and every request-body builder reads it
 * back through getOrderId, so that assignment must happen before any body is built. Transfer and
 * password requests are sent only from the confirm button of a dialog; abandon, start-off and
 * check-room are sent at once. Most success callbacks show a message and call onRefresh, which
 * resets mIndex and mLastId and reloads the first page into mOrderList.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.content.DialogInterface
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
import com.jaldalio.clean.bean.CheckRoomOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.bean.SetCleanPasswordBody
import com.jaldalio.clean.cleaner.p.activity.order.CheckRoomOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.CheckRoomOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenter
import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.CheckRoomOrderView
import com.jaldalio.clean.cleaner.v.activity.order.SetCleanPasswordView
import com.jaldalio.clean.cleaner.v.activity.order.StartOffOrderView
import com.jaldalio.clean.cleaner.v.activity.order.TransferOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderSeekHelpActivity
import com.jaldalio.clean.cleaner.view.adapter.WaitCheckRoomOrderAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jaldalio.clean.view.dialog.CustomDialog

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_wait_check_room_order.*

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A simple [Fragment] subclass.
 * Use the [WaitCheckRoomOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WaitCheckRoomOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener, StartOffOrderView, TransferOrderView, CheckRoomOrderView, SetCleanPasswordView {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Row adapter; it is given mOrderList in initView and is refreshed with notifyDataSetChanged
     * after each list result.
     */
    private lateinit var mWaitCheckRoomOrderAdapter: WaitCheckRoomOrderAdapter
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    /**
     * Handles start-off, abandon and accept requests; its replies arrive through the matching
     * Success and Failed callbacks below.
     */
    private lateinit var mStartOffOrderPresenter: StartOffOrderPresenter
    private lateinit var mTransferOrderPresenter: TransferOrderPresenter
    /**
     * Created in initView like the other presenters; each takes this fragment as its view, so the
     * callbacks below must stay implemented.
     */
    private lateinit var mCheckRoomOrderPresenter: CheckRoomOrderPresenter
    private lateinit var mSetCleanPasswordPresenter: SetCleanPasswordPresenter
    /**
     * The only backing list: cleared on a successful refresh and extended by each load-more page.
     */
    private var mOrderList: ArrayList<OrderInfoBean> = ArrayList<OrderInfoBean>()
    /**
     * Zero means the next successful result replaces the list; above zero means it is appended,
     * and a failure marks load-more failed.
     */
    private var mIndex = 0
    /**
     * Cursor sent as lastId: the id of the last row currently held, or 0 to ask for the first
     * page.
     */
    private var mLastId: Long = 0
    /**
     * Order targeted by the next request; it is set on each row-button tap and read by every body
     * builder and by the seek-help intent.
     */
    private var mOrderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wait_check_room_order, container, false)
    }

    /**
     * initView must run before initClick because initClick registers on the adapter that initView
     * creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this)
        // Sets the colour of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        //设置线性布局
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mWaitCheckRoomOrderAdapter = WaitCheckRoomOrderAdapter()
        recyclerView.adapter = mWaitCheckRoomOrderAdapter
        // This is the only time the list is handed to the adapter; later updates edit mOrderList
        // in place.
        mWaitCheckRoomOrderAdapter.setNewData(mOrderList)
        mWaitCheckRoomOrderAdapter.setEmptyView(initEmptyView())
        // The presenters must exist before onResume calls onRefresh, and before any click reaches
        // them.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mStartOffOrderPresenter = StartOffOrderPresenterImpl(this)
        mTransferOrderPresenter = TransferOrderPresenterImpl(this)
        mCheckRoomOrderPresenter = CheckRoomOrderPresenterImpl(this)
        mSetCleanPasswordPresenter = SetCleanPasswordPresenterImpl(this)
    }

    private fun initClick() {
        mWaitCheckRoomOrderAdapter.setOnLoadMoreListener({
            // mIndex goes up before the request so the reply is appended. Example: with rows
            // ending at id 40, the request sends lastId 40.
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)
        mWaitCheckRoomOrderAdapter.setOnItemClickListener { adapter, view, position ->
            var item: OrderInfoBean? = mWaitCheckRoomOrderAdapter.getItem(position)
            // A row tap opens the detail screen with that row's id; a null item is ignored.
            if (item != null) {
                val intent: Intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }
        mWaitCheckRoomOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mWaitCheckRoomOrderAdapter.getItem(position)
            if (item != null) {
                // Must run before the branch below: each body builder and the seek-help intent
                // read this id through getOrderId.
                mOrderId = item.id
                when (view.id) {
                    // Abandon is sent immediately with no confirmation step.
                    R.id.abandon -> {
                        mStartOffOrderPresenter.abandonOrder(getAbandonOrderBody())
                    }
                    R.id.leave_for -> {
                        mStartOffOrderPresenter.startOffOrder(getStartOffOrderBody())
                    }
                    // Only shows the dialog; the transfer request is sent from its confirm button.
                    R.id.transfer_list_help -> {
                        showSeekHelpOrderDialog()
                    }
                    // Sends the check-room request; on success checkRoomOrderSuccess shows a
                    // message and reloads.
                    R.id.btn_checkroom_order -> {
                        mCheckRoomOrderPresenter.checkRoomOrder(getCheckRoomOrderBody())
                    }
                    // Only shows the dialog; the password request is sent from its confirm button.
                    R.id.btn_set_lock_password -> {
                        setCleanPasswordDialog()
                    }
                    //求助帮忙
                    R.id.help_in_tv -> {
                        val intent : Intent= Intent(activity, OrderSeekHelpActivity::class.java)
                        // The order id is passed as the "orderId" extra, the same key the detail
                        // screen uses.
                        intent.putExtra("orderId",getOrderId())
                        startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * 设置 保洁密码
     */
    private fun setCleanPasswordDialog() {
        // When activity is null the builder is null, and every call below is skipped through ?.,
        // so nothing is shown or sent.
        val builder: CustomDialog.Builder? =
            activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("温馨提示！")
        // The warning tells the user the password is valid for about two hours, so they should
        // request it only if they can reach the room in time.
        builder?.setMessage_2("保洁密码默认只有2小时有效期，获取密码后请确保两小时内能到达房间位置，否则请等抵达后再获取保洁密码？")
        val dialog: CustomDialog? = builder?.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })?.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, _ ->
            mSetCleanPasswordPresenter.setCleanPassword(getSetCleanPasswordBody())
            // Dismissed after the request has been handed to the presenter, which uses the order
            // chosen by the tap that opened the dialog.
            dialog.dismiss()
        })?.create()
        dialog?.show()
    }

    /**
     * Sends the chosen order id together with the user name and phone stored under "user_name" and
     * "user_phone", as UTF-8 JSON.
     */
    override fun getSetCleanPasswordBody(): RequestBody {
        val setCleanPasswordBody =
            SetCleanPasswordBody(
                getOrderId(),
                PreferencesUtils.getString("user_name"),
                PreferencesUtils.getString("user_phone")
            )
        val postBody: String = Gson().toJson(setCleanPasswordBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    /**
     * The returned password is placed inside the message text; a null value is concatenated as the
     * text "null". The list is then reloaded.
     */
    override fun setCleanPasswordSuccess(data: String?) {
        var message = "您的保洁密码是【" + data + "】"
        val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast.show()
        onRefresh()
    }

    /**
     * A null failure message shows nothing; the list is not reloaded.
     */
    override fun setCleanPasswordFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * 提示是否确认求助
     */
    private fun showSeekHelpOrderDialog() {
        // A null activity makes the builder null, so no dialog is shown and no transfer is sent.
        val builder: CustomDialog.Builder? =
            activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("求助提醒！")
        builder?.setMessage_2("如求助成功将从您的钱包扣除" + 10 + "元，是否确认求助？")
        val dialog: CustomDialog? = builder?.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })?.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, _ ->
            mTransferOrderPresenter.transferOrder(getAcceptOrderBody())
            // The transfer request goes out before the dismiss, with the body built from the
            // current mOrderId.
            dialog.dismiss()
        })?.create()
        dialog?.show()
    }

    //初始化空显示
    private fun initEmptyView(): View {
        val view: View = layoutInflater.inflate(R.layout.empty_layout, null)
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WaitCheckRoomOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): WaitCheckRoomOrderFragment {
            // Arguments are stored in a Bundle so the two strings can be read again in onCreate.
            return WaitCheckRoomOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }

    /**
     * Status code sent with every list request from this tab.
     */
    override fun getStatus(): Int {
        return 3
    }

    /**
     * Resets paging before the call, so the presenter receives lastId 0 and the reply replaces the
     * list.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            // A non-empty page keeps load-more active; an empty page ends it. With mIndex 0, an
            // empty page also clears the list, which brings up the empty view.
            if (!result.isEmpty()) {
                mWaitCheckRoomOrderAdapter.loadMoreComplete()
            } else {
                mWaitCheckRoomOrderAdapter.loadMoreEnd()
            }
            // Only a refresh (mIndex == 0) clears the list; a load-more page is appended to it.
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            if (mOrderList.size > 0) {
                // The cursor moves to the last row held. Example: after appending ids 12 and 11 to
                // a list ending at 13, it becomes 11.
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } else {
            // A null result ends load-more and leaves the rows and cursor unchanged.
            mWaitCheckRoomOrderAdapter.loadMoreEnd()
        }
        mWaitCheckRoomOrderAdapter.notifyDataSetChanged()
    }

    override fun getWaitService(): Int {
        return 1
    }

    /**
     * Shows a message dialog and closes it 2000 ms later from a Timer task. Cancelling the timer
     * inside the task ends its thread after this single use.
     */
    private fun showAcceptOrderDialog(title: String?, message: String?) {
        var dialog: CommonSuccessDialog? = activity?.let { CommonSuccessDialog(it, R.style.Dialog, title, message) }
        dialog?.show()
        var timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog?.dismiss()
                timer.cancel()
            }
        }, 2000)
    }

    override fun getWorkOrderListFailed(message: String?) {
        // mIndex stays raised after a failure; only its zero or non-zero state is read, so a
        // retried load-more still appends.
        if (mIndex > 0) mWaitCheckRoomOrderAdapter.loadMoreFail()
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The message from the presenter is not shown; a fixed "help requested" dialog appears
     * instead, then the list reloads.
     */
    override fun transferOrderSuccess(message: String?) {
        showAcceptOrderDialog("已发起求助", "30分钟内若求助失败可重新求助")
        onRefresh()
    }

    override fun transferOrderFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * On success, a fixed notice points the user to the next list, and the first page is reloaded.
     */
    override fun checkRoomOrderSuccess(data: Boolean?) {
        var stringBuilder: StringBuilder = StringBuilder("开始打扫中，请打扫完成后到待打扫列表跟进订单！")
        val toast: Toast = Toast.makeText(activity, stringBuilder.toString(), Toast.LENGTH_SHORT)
        toast.show()
        onRefresh()
    }

    override fun checkRoomOrderFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Cleaner id stored under "cleaner_id"; it is an empty string when absent, and it goes into
     * list requests and request bodies.
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * JSON body holding only the chosen order id, sent by the check-room button.
     */
    override fun getCheckRoomOrderBody(): RequestBody {
        val checkRoomOrderBody =
            CheckRoomOrderBody(getOrderId())
        val postBody: String = Gson().toJson(checkRoomOrderBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    /**
     * AbandonOrderBody with its first flag false, the chosen order id and the cleaner id,
     * serialised with Gson as UTF-8 JSON.
     */
    override fun getTransferOrderBody(): RequestBody {
        val transferOrderBody =
            AbandonOrderBody(
                false,
                getOrderId(),
                getCleanerId()
            )
        val postBody: String = Gson().toJson(transferOrderBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getLongitude(): Double {
        var longitude = PreferencesUtils.getString("longitude", "")
        return if (longitude.isNotBlank()) {
            longitude.toDouble()
        } else {
            0.0
        }
    }

    override fun getLatitude(): Double {
        var latitude = PreferencesUtils.getString("latitude", "")
        return if (latitude.isNotBlank()) {
            latitude.toDouble()
        } else {
            0.0
        }
    }

    /**
     * The server message is optional, but the list always reloads after an abandon succeeds.
     */
    override fun abandonOrderSuccess(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        onRefresh()
    }

    override fun abandonOrderFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Reloads the first page, then shows a fixed confirmation message.
     */
    override fun acceptOrderSuccess(data: Boolean?) {
        onRefresh()
        var stringBuilder: StringBuilder = StringBuilder("已确认接单, 接得按时上门服务")
        val toast: Toast = Toast.makeText(activity, stringBuilder.toString(), Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun acceptOrderFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun startOffOrderSuccess(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        // Posts WorkOrderEvent(2) on RxBus so subscribers elsewhere can react to the start-off,
        // then reloads this list.
        RxBus.post(WorkOrderEvent(2))
        onRefresh()
    }

    override fun startOffOrderFailed(message: String?) {
        if (message != null) {
            val toast: Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Start-off body: the first flag false, the chosen order id and the cleaner id, as UTF-8 JSON.
     */
    override fun getStartOffOrderBody(): RequestBody {
        val startOffOrderBody =
            AbandonOrderBody(
                false,
                getOrderId(),
                getCleanerId()
            )
        val postBody: String = Gson().toJson(startOffOrderBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    /**
     * Abandon body, built from AcceptOrderBody with the same three values as the other builders.
     */
    override fun getAbandonOrderBody(): RequestBody {
        val abandonOrderBody =
            AcceptOrderBody(
                false,
                getOrderId(),
                getCleanerId()
            )
        val postBody: String = Gson().toJson(abandonOrderBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    /**
     * Used by the transfer dialog's confirm button; it holds the same three values as
     * getTransferOrderBody.
     */
    override fun getAcceptOrderBody(): RequestBody {

        val acceptOrderBody =
            AbandonOrderBody(
                false,
                getOrderId(),
                getCleanerId()
            )
        val postBody: String = Gson().toJson(acceptOrderBody)
        //将java对象转换成json对象
        val postType: MediaType? = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postBody.toRequestBody(postType)
    }

    override fun getLastId(): Long {
        return mLastId
    }

    /**
     * swipeRefreshLayout is resolved through the fragment's view, so this only works while that
     * view exists.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Runs after onActivityCreated has created the presenters, and reloads the first page on every
     * return to this screen.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }
}
