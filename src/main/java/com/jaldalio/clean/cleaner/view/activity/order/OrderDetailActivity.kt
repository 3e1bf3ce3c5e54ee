/*
 * Shows one cleaning order's details to a cleaner and lets them act on it: accept, abandon,
 * delete, cancel, ask for help, start, arrive or confirm cleaning. The activity serves as the view
 * for eight presenters, all created in initView with the activity passed in. Each presenter pulls
 * its request data back through getXxxBody, getOrderId and getCleanerId, then reports through the
 * matching Success or Failed callback. onResume fetches the details, and getOrderDetailSuccess
 * fills the screen; most successful actions fetch again or close the screen. initView must run
 * before initClick, because initClick reads lateinit fields that initView sets.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.AbandonOrderBody
import com.jaldalio.clean.bean.CommonButtonModel
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenter
import com.jaldalio.clean.cleaner.p.activity.order.AbandonAndAcceptPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.CancelOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.DeleteOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.OrderDetailActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.OrderDetailActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.StartOffOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.TransferOrderPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.AbandonAndAcceptOrderView
import com.jaldalio.clean.cleaner.v.activity.order.ArriveOrderView
import com.jaldalio.clean.cleaner.v.activity.order.CancelOrderView
import com.jaldalio.clean.cleaner.v.activity.order.CleanConfirmOrderView
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderView
import com.jaldalio.clean.cleaner.v.activity.order.OrderDetailActivityView
import com.jaldalio.clean.cleaner.v.activity.order.StartOffOrderView
import com.jaldalio.clean.cleaner.v.activity.order.TransferOrderView
import com.jaldalio.clean.cleaner.view.adapter.OrderButtonAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CommonSuccessDialog
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_order_detail.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * description : 订单详情
 */
class OrderDetailActivity : BaseActivity(),
    CancelOrderView,
    DeleteOrderView,
    ArriveOrderView,
    StartOffOrderView,
    AbandonAndAcceptOrderView,
    OrderDetailActivityView,
    TransferOrderView,
    CleanConfirmOrderView {

    //订单ID
    private var orderId:Long = 0

    private var isCheck = false

    /**
     * Fetches the order details, which come back through getOrderDetailSuccess. It is called from
     * onResume and after most successful actions. This field and the presenter fields below are
     * lateinit and assigned only in initView, so using any of them before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOrderDetailActivityPresenter: OrderDetailActivityPresenter

    private lateinit var mCancelOrderPresenter: CancelOrderPresenter

    private lateinit var mDeleteOrderPresenter: DeleteOrderPresenter

    private lateinit var mArriveOrderPresenter: ArriveOrderPresenter

    private lateinit var mStartOffOrderPresenter: StartOffOrderPresenter

    private lateinit var mAbandonAndAcceptPresenter: AbandonAndAcceptPresenter

    private lateinit var mTransferOrderPresenter: TransferOrderPresenter

    private lateinit var mCleanConfirmOrderPresenter: CleanConfirmOrderPresenter

    /**
     * Created in initView. ensure() in initClick requests CALL_PHONE at each tap and passes on
     * whether it was granted.
     */
    private lateinit var mRxPermissions: RxPermissions

    private var mLatitude:Double = 0.0

    private var mLongitude:Double = 0.0

    private lateinit var mOrderButtonAdapter:OrderButtonAdapter

    /**
     * This is the list given to the button adapter. Each CommonButtonModel's id picks the action
     * in the item click listener in initClick.
     */
    private val mOrderButtonList = ArrayList<CommonButtonModel>()

    //客户联系电话
    private var mClientPhone = ""

    //清洁类型
    private var mCleanType = ""

    //面积和年限
    private var mSizeInfo = ""

    //任务分类
    private var mTaskType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // initView runs first because initClick subscribes through mRxPermissions and attaches a
        // listener to mOrderButtonAdapter, and both are set only in initView.
        initView()
        initClick()
    }

    private fun initView(){
        // If the extra is missing, orderId stays 0. The detail fetch and every request body then
        // carry 0.
        orderId = intent.getLongExtra("orderId", 0L)
        val activity: Activity = this
        StatusBarUtil.setTransparentForWindow(activity)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(activity)
        mRxPermissions = RxPermissions(this)
        //订单按钮集合
        val layout = LinearLayoutManager(AppContextHelper.mContext)
        // The action buttons are laid out as one horizontal, scrollable row.
        layout.orientation =  LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layout
        mOrderButtonAdapter = OrderButtonAdapter()
        recyclerView.adapter = mOrderButtonAdapter
        // The adapter shows whatever mOrderButtonList holds at this point. Button ids 1 to 9 are
        // handled in initClick.
        mOrderButtonAdapter.setNewData(mOrderButtonList)
        //订单取消
        mCancelOrderPresenter = CancelOrderPresenterImpl(this)
        //订单删除
        mDeleteOrderPresenter = DeleteOrderPresenterImpl(this)
        //抵达
        mArriveOrderPresenter = ArriveOrderPresenterImpl(this)
        //开工
        mStartOffOrderPresenter = StartOffOrderPresenterImpl(this)
        //放弃/接受
        mAbandonAndAcceptPresenter = AbandonAndAcceptPresenterImpl(this)
        //列表详情
        mOrderDetailActivityPresenter = OrderDetailActivityPresenterImpl(this)
        //转单
        mTransferOrderPresenter = TransferOrderPresenterImpl(this)
        //清洁确认
        mCleanConfirmOrderPresenter = CleanConfirmOrderPresenterImpl(this)
    }

    /**
     * The Disposables returned by subscribe are not stored, so these click streams are never
     * disposed here.
     */
    @SuppressLint("CheckResult")
    private fun initClick(){

        RxView.clicks(icon_back)
            .subscribe { onBackPressed() }

        //联系客服
        RxView.clicks(icon_contact_service)
            .compose(mRxPermissions.ensure(Manifest.permission.CALL_PHONE))
            .subscribe { aBoolean: Boolean ->
            if (aBoolean) {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE must be granted. This line runs only when ensure() emits true.
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"))
                startActivity(intent)
            }
        }
        //联系用户
        RxView.clicks(contact_client)
            .compose(mRxPermissions.ensure(Manifest.permission.CALL_PHONE))
            .subscribe { aBoolean: Boolean ->
            if (aBoolean && !mClientPhone.isBlank()) {
                // Runs only if permission is granted and a client number was set by
                // getOrderDetailSuccess. A blank number makes the tap do nothing.
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$mClientPhone"))
                startActivity(intent)
            }
        }
        //复制订单
        RxView.clicks(copy_order_number)
            .subscribe {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the order number as displayed, trimmed of surrounding whitespace, under
                // the clip label "Label".
                val clipData = ClipData.newPlainText("Label", order_number.text.toString().trim())
                clipboard.setPrimaryClip(clipData)

                val string = getString(R.string.copy_success)
                val toast = Toast.makeText(this, string, Toast.LENGTH_SHORT)
                toast.show()
            }

        //赔偿明细
        RxView.clicks(btn_see_order_compensation)
            .subscribe {
                val intent = Intent(this, OrderCompensationActivity::class.java)
                // getOrderId() returns the same orderId field that the help button passes
                // directly.
                intent.putExtra("orderId", getOrderId())
                startActivity(intent)
            }

        //清洁项目
        RxView.clicks(btn_see_order_clean_project)
            .subscribe {
                val intent = Intent(this, OrderCleanProjectActivity::class.java)
                intent.putExtra("orderId", getOrderId())
                startActivity(intent)
            }

        //订单按钮点击
        mOrderButtonAdapter.setOnItemClickListener {adapter, view, position ->
            mOrderButtonAdapter.getItem(position)?.let { commonButtonModel ->
                when(commonButtonModel.id){
                    //放弃
                    1 -> {
                        // Abandon, delete, cancel and help-with-transfer each show a CustomDialog
                        // first. The request is sent only from that dialog's confirm button.
                        showAbandonOrderDialog()
                    }
                    //接单
                    2 -> {
                        // Accept sends its request at once with no confirmation. The result
                        // arrives in acceptOrderSuccess or acceptOrderFailed.
                        mAbandonAndAcceptPresenter.acceptOrder(getAcceptOrderBody())
                    }
                    //删除
                    3 -> {
                        showDeleteOrderDialog()
                    }
                    //取消
                    4 -> {
                        showCancelOrderDialog()
                    }
                    //求助
                    5 -> {
                        // Id 5 opens the help screen for this order. Id 6 shows a confirmation
                        // whose confirm button sends a transfer request.
                        val intent = Intent(this, OrderSeekHelpActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        startActivity(intent)
                    }
                    //求助
                    6 -> {
                        showSeekHelpOrderDialog()
                    }
                    //开工
                    7 -> {
                        // Start and arrive both send the shared order body immediately. On
                        // success, each callback fetches the details again.
                        mStartOffOrderPresenter.startOffOrder(getStartOffOrderBody())
                    }
                    //抵达
                    8 -> {
                        mArriveOrderPresenter.arriveOrder(getArriveOrderBody())
                    }
                    //确认清洁
                    9 -> {
                        // Clean types "1" and "4" open the completion screen. Any other value
                        // confirms at once through the presenter, whose success posts
                        // WorkOrderEvent(3) and fetches the details again.
                        if(mCleanType == "1" || mCleanType == "4"){
                            gotoCompleteOrderActivity()
                        } else {
                            mCleanConfirmOrderPresenter.cleanConfirm(orderId)
                        }
                    }
                }
            }
        }
    }

    //跳转订单完成界面
    private fun gotoCompleteOrderActivity(){
        // The completion screen receives the task type, the area-and-age text and the order id,
        // all taken from fields of this activity.
        val intent = Intent(this, CleanCompleteActivity::class.java)
        intent.putExtra("taskType", mTaskType)
        intent.putExtra("areaAndTime", mSizeInfo)
        intent.putExtra("orderId", orderId)
        startActivity(intent)
    }

    //删除订单弹窗
    private fun showDeleteOrderDialog(){
        // The negative button only closes the dialog. The positive button sends the delete
        // request, then closes. The outcome comes back later through deleteOrderSuccess or
        // deleteOrderFailed.
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("删除订单！")
        builder.setMessage_2("删除后列表内将不再显示该笔订单")
        builder.setNegativeButton("取消") { dialog, which ->
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, which ->
            mDeleteOrderPresenter.deleteOrder(getDeleteOrderBody())
            dialog.dismiss()
        }?.create()?.show()
    }

    //取消订单弹窗
    private fun showCancelOrderDialog(){
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("取消订单！")
        // The dialog warns of a 200 penalty, the same amount shown in cancelOrderSuccess.
        builder.setMessage_2("主动取消订单将收取您200元罚款，是否确认取消？")
        builder.setNegativeButton("取消") { dialog, which ->
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, which ->
            mCancelOrderPresenter.cancelOrder(getCancelOrderBody())
            dialog.dismiss()
        }?.create()?.show()
    }

    //转单
    private fun showSeekHelpOrderDialog(){
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("求助提醒！")
        builder.setMessage_2("如求助成功将从您的钱包扣除10元，是否确认求助？")
        builder.setNegativeButton("取消") { dialog, which ->
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, which ->
            mTransferOrderPresenter.transferOrder(getTransferOrderBody())
            dialog.dismiss()
        }?.create()?.show()
    }

    //放弃订单弹窗
    private fun showAbandonOrderDialog(){
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("确认放弃！")
        builder.setMessage_2("是否主动放弃该笔订单？")
        builder.setNegativeButton("取消") { dialog, which ->
            dialog.dismiss()
        }?.setPositiveButton("确认") { dialog, which ->
            mAbandonAndAcceptPresenter.abandonOrder(getAbandonOrderBody())
            dialog.dismiss()
        }?.create()?.show()
    }

    //显示订单详情
    @SuppressLint("SetTextI18n")
    override fun getOrderDetailSuccess(result: OrderInfoBean?) {
        // Logs the whole bean as JSON. For a null result, Gson writes the text null and the rest
        // of the method is skipped.
        Log.d("成功", Gson().toJson(result))
        if (result != null) {
            tv_estimatedBeginTime.text = result.estimatedBeginTime
            tv_estimatedEndTime.text = result.estimatedEndTime
            tv_actualBeginTime.text = result.actualBeginTime
            tv_actualEndTime.text = result.actualEndTime
            // amount is turned into text with toString(), so it shows with no formatting or
            // currency.
            tv_amount.text = result.amount.toString()
            tv_remark.text = result.remark
            // TextUtils.isEmpty treats both null and "" as empty, so the remark row is hidden in
            // either case.
            if(TextUtils.isEmpty(result.remark)){
                tv_remark.visibility = View.GONE
            }else{
                tv_remark.visibility = View.VISIBLE
            }
            // The phone number is copied only when a contact name is present; otherwise the
            // previous number, empty at first, is kept and the contact-client button does nothing.
            result.contactName?.let {
                client_name.text = it
                mClientPhone = result.contactMobile
            }

            // sourceType 2 and 3 choose the status image. Any other value leaves the image as it
            // was.
            when(result.sourceType){
                //抢单
                2 -> {
                    order_status_image.setImageResource(R.mipmap.icon_grab_order_order)
                }
                //预约
                3 -> {
                    order_status_image.setImageResource(R.mipmap.icon_appoint_order)
                }
            }

            // These three visibility changes are made for every order status, before the status
            // switch below.
            title_hint_text.visibility = View.GONE
            service_in_hint_text.visibility = View.GONE
            field_lose_efficacy_order_info.visibility = View.VISIBLE

            // The accept-date text shows the estimated begin time. The next four lines set the
            // same four time fields that were set at the top of this method, using the same
            // values.
            accept_order_date.text = result.estimatedBeginTime
            tv_estimatedBeginTime.text = result.estimatedBeginTime
            tv_estimatedEndTime.text = result.estimatedEndTime
            tv_actualBeginTime.text = result.actualBeginTime
            tv_actualEndTime.text = result.actualEndTime
            order_number.text = result.orderNo

            // Each status from 2 to 8 sets its own title and hides the accept, arrive and complete
            // date rows. Any other status leaves the title and those rows unchanged.
            when(result.orderStatus){
                //待接单
                2 -> {
                    order_title.text = "待接单"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //待查房
                3 -> {
                    order_title.text = "待查房"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //待服务
                4 -> {
                    order_title.text = "待服务"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //打扫中
                5 -> {
                    order_title.text = "打扫中"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //待审核
                6 -> {
                    order_title.text = "待审核"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //已驳回
                7 -> {
                    order_title.text = "已驳回"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
                //已结束
                8 -> {
                    order_title.text = "已结束"
                    field_accept_order_date.visibility = View.GONE
                    field_arrive_date.visibility = View.GONE
                    field_complete_date.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Shows a title-and-message dialog that closes itself. Accept, transfer and cancel success all
     * use it.
     */
    private fun showAcceptOrderDialog(title:String, message:String ){
        val dialog = CommonSuccessDialog(this, R.style.Dialog, title, message)
        dialog.show()
        val timer = Timer()
        // The TimerTask runs once, 2000 ms after scheduling. It dismisses the dialog and cancels
        // the timer so that the timer's thread ends.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
            }
        }, 2000)
    }

    /**
     * Failure callbacks show the server message in a short toast. A null message shows nothing,
     * and the screen keeps its current content.
     */
    override fun getOrderDetailFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun deleteOrderSuccess(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
        // After a successful delete the screen closes, even if the message was null.
        finish()
    }

    override fun deleteOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun getDeleteOrderBody(): RequestBody {
        // Delete, arrive, start, abandon and transfer all send the body built by
        // getCancelOrderBody, which has the same fields for each action.
        return getCancelOrderBody()
    }

    override fun arriveOrderSuccess(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
        // Fetches the details again so the new status and action buttons can be shown after
        // arrival.
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
    }

    override fun arriveOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun getArriveOrderBody(): RequestBody {
        return getCancelOrderBody()
    }

    override fun startOffOrderSuccess(message: String?) {
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        // Posts WorkOrderEvent(2) on RxBus before fetching again, so any subscribers are notified
        // of the start.
        RxBus.post(WorkOrderEvent(2))
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
    }

    override fun startOffOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun getStartOffOrderBody(): RequestBody {
        return getCancelOrderBody()
    }

    override fun abandonOrderSuccess(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
        // A successful abandon closes the screen instead of fetching the details again.
        finish()
    }

    override fun abandonOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun acceptOrderSuccess(data: Boolean?) {
        // A null or false result returns early, so there is no fetch, no event and no dialog. Only
        // true goes on.
        if(data == null || !data){
            return
        }
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
        // After a successful accept, the code fetches the details, posts WorkOrderEvent(1) and
        // shows the 2-second confirmation.
        RxBus.post(WorkOrderEvent(1))
        showAcceptOrderDialog("已确认接单", "接得按时上门服务")
    }

    override fun acceptOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun getAbandonOrderBody(): RequestBody {
        return getCancelOrderBody()
    }

    override fun transferOrderSuccess(message: String?) {
        // The server message is ignored. The help-sent dialog is shown whenever the transfer
        // succeeds.
        showAcceptOrderDialog("已发起求助", "30分钟内若求助失败可重新求助")
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
    }

    override fun transferOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun getTransferOrderBody(): RequestBody {
        return getCancelOrderBody()
    }

    override fun getAcceptOrderBody(): RequestBody {
        // Builds its own JSON body in the same way as getCancelOrderBody: the flag false, the
        // current orderId and the stored cleaner id.
        val body = AbandonOrderBody(false, orderId, getCleanerId())
        val json = Gson().toJson(body)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return json.toRequestBody(mediaType)
    }

    override fun cancelOrderSuccess(message: String?) {
        // The message is ignored. The code fetches the details, then shows the 2-second penalty
        // notice.
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
        showAcceptOrderDialog("订单已取消", "系统将在您的钱包内扣除200元罚款")
    }

    override fun cancelOrderFailed(message: String?) {
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun getCleanerId(): String {
        // Reads the cleaner id saved under "cleaner_id". If nothing is stored, the default "" is
        // used and request bodies carry it.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getCancelOrderBody(): RequestBody {
        // A fresh body is built on each call, so it uses the orderId and cleaner id current at
        // that moment. Gson serializes it, and it is sent as UTF-8 JSON.
        val body = AbandonOrderBody(false, orderId, getCleanerId())
        val json = Gson().toJson(body)
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        return json.toRequestBody(mediaType)
    }

    override fun cleanConfirmSuccess(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // Posts WorkOrderEvent(3) and then fetches again. This path runs only for clean types
        // other than "1" and "4".
        RxBus.post(WorkOrderEvent(3))
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
    }

    override fun cleanConfirmFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getOrderId(): Long {
        // Presenters read the order id through this method. It holds the value read from the
        // Intent in initView.
        return orderId
    }

    override fun showLoading() {
        // Presenters call showLoading and hideLoading to toggle the loading overlay around their
        // requests.
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Fetches the details every time the screen comes to the foreground. This covers the first
        // display and each return from a screen started here. onCreate has already run initView,
        // so the presenter exists by now.
        mOrderDetailActivityPresenter.getOrderDetail(orderId)
    }

    override fun onPause() {
        // Only calls super. No request in progress is cancelled here.
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // No extra state is saved here. orderId is read again from the Intent when onCreate runs,
        // and onResume fetches the details again.
        super.onSaveInstanceState(outState)
    }


}
