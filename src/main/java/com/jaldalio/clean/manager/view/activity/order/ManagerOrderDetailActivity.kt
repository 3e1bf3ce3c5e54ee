/*
 * Shows one order's details to a manager and lets them assign or change cleaners, cancel the
 * order, copy the order number, or call the customer or a cleaner. initView binds three adapters
 * to lists owned by the activity and then requests the order detail. getOrderDetailSuccess refills
 * those same lists in place and notifies the adapters, so the lists are never reassigned.
 * Assigning cleaners is a round trip: a button opens AllocationCleanerActivity with this screen's
 * tag, an AllocationCleanerEvent carrying that tag returns over RxBus, its cleaner ids are sent
 * through the allocation presenter, and success reloads the detail. The presenters report back
 * through the three view interfaces this class implements, and they read the order id, manager id
 * and request bodies from it.
 */
package com.jaldalio.clean.manager.view.activity.order

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AllocationCleanerBody
import com.jaldalio.clean.bean.ChangeCleanerEvent
import com.jaldalio.clean.bean.CleanerInfo
import com.jaldalio.clean.bean.CommonButtonModel
import com.jaldalio.clean.bean.ManagerOrderDetailBean
import com.jaldalio.clean.bean.StatusInfo
import com.jaldalio.clean.cleaner.view.adapter.OrderButtonAdapter
import com.jaldalio.clean.event.AllocationCleanerEvent
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenterImpl
import com.jaldalio.clean.manager.p.activity.order.ManagerOrderDetailActivityPresenter
import com.jaldalio.clean.manager.p.activity.order.ManagerOrderDetailActivityPresenterImpl
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenterImpl
import com.jaldalio.clean.manager.v.activity.order.CancelOrderView
import com.jaldalio.clean.manager.v.activity.order.ManagerOrderDetailActivityView
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import com.jaldalio.clean.manager.view.adapter.CleanerInfoAdapter
import com.jaldalio.clean.manager.view.adapter.CleanerServiceStatusAdapter
import com.jaldalio.clean.utils.ButtonUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_manager_order_detail.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 管理层订单详情
 */
class ManagerOrderDetailActivity :
    BaseActivity(),
    ManagerOrderDetailActivityView,
    CancelOrderView,
    ManagerAllocationCleanerView {

    /**
     * Copied from productInfo.productType on each detail load and passed as "product_type" to the
     * cleaner-picking screen; it stays 0 until the first load arrives.
     */
    private var mProductType: Int = 0

    /**
     * Sent as the "tag" extra to AllocationCleanerActivity and compared with each incoming
     * AllocationCleanerEvent's TAG, so only events carrying this exact string start an assignment
     * here.
     */
    private val mTAG = "ManagerOrderDetailActivity"

    /**
     * Read from the "orderId" extra, with 0 when the extra is absent; every presenter call gets it
     * through getOrderId.
     */
    private var mOrderId: Long = 0L

    /**
     * Holds the text that the copy button puts on the clipboard; it is overwritten with
     * orderInfo.orderNo on every successful load.
     */
    private var mOrderNo: String = ""

    private lateinit var mManagerOrderDetailActivityPresenter: ManagerOrderDetailActivityPresenter

    private lateinit var mManagerAllocationCleanerPresenter: ManagerAllocationCleanerPresenter

    private lateinit var mCleanerInfoAdapter: CleanerInfoAdapter

    private lateinit var mOrderButtonAdapter: OrderButtonAdapter

    /**
     * Given to the cleaner adapter once in initView; later loads only clear and refill it, so
     * replacing the list object would stop updates reaching the adapter.
     */
    private val mCleanerList: ArrayList<CleanerInfo> = ArrayList()

    private val mOrderButtonList: ArrayList<CommonButtonModel> = ArrayList()

    private lateinit var mCancelOrderPresenter: CancelOrderPresenter

    /**
     * Assigned only when a detail response contains orderInfo, from its userPhone; button id 4
     * dials this number.
     */
    private lateinit var customerPhone: String

    // 保洁服务进度信息
    private lateinit var mCleanerServiceStatusAdapter: CleanerServiceStatusAdapter

    // 保洁服务进度信息列表
    private val mOrderStatusList: ArrayList<StatusInfo> = ArrayList()

    /**
     * Holds the RxBus subscription made in initView and is cleared in onDestroy.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    // 负责人分配订单时保洁员id集合
    private var mCleanerIdList: ArrayList<String> = ArrayList()

    /**
     * initView must run before initClick, because initClick attaches listeners to adapters that
     * initView creates; with the calls swapped, the lateinit adapters would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_order_detail)
        initView()
        initClick()
    }

    private fun initView() {
        mOrderId = intent.getLongExtra("orderId", 0L)
        // 获取订单编号 (callers pass only orderId; the number comes with the detail)
        mOrderNo = intent.getStringExtra("orderNo") ?: ""
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        // Until the detail loads, this shows the number from the extra, or just the spacing and
        // copy label when no number was passed.
        order_number_copy.text = mOrderNo + "  " + getString(R.string.copy_order)
        // Subscribes before any button exists, so an assignment event can never arrive before this
        // screen is listening.
        mCompositeDisposable.addAll(subscribeString())

        // 保洁员列表
        recyclerView_cleaner_info.layoutManager = LinearLayoutManager(this)
        mCleanerInfoAdapter = CleanerInfoAdapter()
        recyclerView_cleaner_info.adapter = mCleanerInfoAdapter
        // The adapter gets the activity's list here; later refreshes only mutate this list and
        // call notifyDataSetChanged.
        mCleanerInfoAdapter.setNewData(mCleanerList)

        // 保洁服务进度
        service_recyclerView.layoutManager = LinearLayoutManager(this)
        mCleanerServiceStatusAdapter = CleanerServiceStatusAdapter()
        service_recyclerView.adapter = mCleanerServiceStatusAdapter
        mCleanerServiceStatusAdapter.setNewData(mOrderStatusList)

        // 按钮列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView_button.layoutManager = linearLayoutManager
        mOrderButtonAdapter = OrderButtonAdapter()
        recyclerView_button.adapter = mOrderButtonAdapter
        mOrderButtonAdapter.setNewData(mOrderButtonList)

        // The presenters are built after the adapters and before the first request, because their
        // callbacks update those adapters.
        mManagerOrderDetailActivityPresenter =
            ManagerOrderDetailActivityPresenterImpl(this)
        mManagerAllocationCleanerPresenter =
            ManagerAllocationCleanerPresenterImpl(this)
        mCancelOrderPresenter =
            CancelOrderPresenterImpl(this)
        // First load. The manager id comes from preferences and is an empty string when nothing is
        // stored.
        mManagerOrderDetailActivityPresenter.getOrderDetail(getOrderId(), getManagerId())
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        // Copies whatever mOrderNo holds at click time, so after a load it is the server's order
        // number.
        RxView.clicks(order_number_copy).subscribe {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", mOrderNo)
            clipboard.setPrimaryClip(clip)
            val toast = Toast.makeText(
                this,
                getString(R.string.copy_success),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }

        // A child click inside a cleaner row asks for the call permission and then dials that
        // cleaner's phone; null items are ignored.
        mCleanerInfoAdapter.setOnItemChildClickListener { _, _, position ->
            val cleanerInfo = mCleanerInfoAdapter.getItem(position)
            if (cleanerInfo != null) {
                checkPermissionRequest(cleanerInfo.phone)
            }
        }

        // Button ids come from ButtonUtils.setManagerButtonView: 1 assigns cleaners, 2 opens the
        // cancel dialog, 3 changes cleaners, and 4 calls the customer; any other id does nothing.
        mOrderButtonAdapter.setOnItemClickListener { _, _, position ->
            val button = mOrderButtonAdapter.getItem(position)
            if (button != null) {
                when (button.id) {
                    // Ids 1 and 3 open the same screen with the same extras and differ only in
                    // title. The chosen cleaners come back through RxBus rather than an activity
                    // result.
                    1 ->
                        startActivity(Intent(this, AllocationCleanerActivity::class.java).apply {
                            putExtra("product_type", mProductType)
                            putExtra("tag", mTAG)
                            putExtra("title", getString(R.string.allocation_cleaner))
                            putExtra("OrderId", getOrderId())
                        })
                            .also { overridePendingTransition(R.anim.activity_open, 0) }
                    2 -> {
                        showDialog()
                    }
                    3 ->
                        startActivity(Intent(this, AllocationCleanerActivity::class.java).apply {
                            putExtra("product_type", mProductType)
                            putExtra("tag", mTAG)
                            putExtra("OrderId", getOrderId())
                            putExtra("title", getString(R.string.change_cleaner))
                        })
                            .also { overridePendingTransition(R.anim.activity_open, 0) }
                    4 -> {
                        checkPermissionRequest(customerPhone)
                    }
                }
            }
        }
    }

    // 弹框
    private fun showDialog() {
        // Confirming the dialog starts cancellation; dismissing it leaves the order untouched.
        val builder = CustomDialog.Builder(this)
        builder.setTitle_2("取消提醒")
        builder.setMessage_2("请提前与客户联系，取消后将全款退还订单费用")
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // The activity finishes right after starting the cancel request, without waiting
                // for cancelOrderSuccess or cancelOrderFailed.
                mCancelOrderPresenter.cancelOrder(getOrderId())
                finish()
            }
            .create()
            .show()
    }

    // 监听分配保洁员消息
    private fun subscribeString(): Disposable {
        // Events are handled on the main thread, because the handler changes state that the
        // presenter and UI read.
        return RxBus.toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Other screens also post AllocationCleanerEvent; the tag check keeps their events
                // from triggering an assignment for this order.
                if (it is AllocationCleanerEvent && it.TAG == mTAG) {
                    // The whole id list is replaced before the presenter call, because
                    // getAllocationBody reads it while building the request; a null cleanerList
                    // throws here.
                    mCleanerIdList = it.cleanerList!!
                    // 管理层分配订单接口
                    mManagerAllocationCleanerPresenter.allocationCleaner(
                        getManagerId(),
                        getAllocationBody()
                    )
                }
            }
    }

    /**
     * A null info changes nothing. A null orderInfo or productInfo skips only its own section,
     * while any non-null info resets both lists.
     */
    override fun getOrderDetailSuccess(result: BaseModel<ManagerOrderDetailBean>) {
        val data = result.info
        data?.orderInfo?.let {
            address.text = it.fullAddress
            visit_date.text = it.startTimeStr
            contact_phone.text = it.userPhone
            visit_user.text = it.userName
            order_remark.text = it.remark
            mOrderNo = it.orderNo
            order_number_copy.text = mOrderNo + "  " + getString(R.string.copy_order)
            // Together with subStatus and isTransferOrder, this flag decides which buttons
            // ButtonUtils returns.
            val isAllocation = it.isPendingAllocation
            mOrderButtonList.clear()
            mOrderButtonList.addAll(
                ButtonUtils.setManagerButtonView(
                    this,
                    it.subStatus,
                    it.isTransferOrder,
                    isAllocation
                )
            )
            customerPhone = it.userPhone
            mOrderButtonAdapter.notifyDataSetChanged()
            // The bottom bar is hidden when no action applies to the order's current state.
            if (mOrderButtonList.size > 0) {
                field_bottom_button.visibility = View.VISIBLE
            } else {
                field_bottom_button.visibility = View.GONE
            }
            // A subStatus outside 2 to 9 leaves the previous status text on screen.
            when (it.subStatus) {
                2 -> order_status.text = "待接单"
                3 -> order_status.text = "已确认"
                4 -> order_status.text = "查房中"
                5 -> order_status.text = "打扫中"
                6 -> order_status.text = "待审核"
                7 -> order_status.text = "驳回"
                8 -> order_status.text = "已完成"
                9 -> order_status.text = "已取消"
            }
        }
        data?.productInfo?.let {
            mProductType = it.productType
            Glide.with(this)
                .load(it.imageUrl)
                .into(product_image)
            product_name.text = it.productName
            product_type_string.text = it.workingHourStr
            // The list price is the unit price times the hours; for example, a price of 50 and
            // workingHour 3 shows 150. The amount actually paid is shown separately from
            // realCharge.
            val totalAmount = it.price * it.workingHour
            product_price.text = "¥$totalAmount"
            make_up_the_difference.text = "¥${it.compensateCharge}"
            discount_coupon_price.text = "¥${it.couponValue}"
            vip_level_value.text = "¥${it.vipDiscount}"
            reality_pay_amount.text = "¥${it.realCharge}"

            // Any vipLevel other than 1 to 3 leaves the member label unchanged.
            when (it.vipLevel) {
                1 -> vip_level_name.text = getString(R.string.gold_member)
                2 -> vip_level_name.text = getString(R.string.platinum_member)
                3 -> vip_level_name.text = getString(R.string.diamond_member)
            }
        }

        // A missing cleanerInfo or statusInfo empties its list instead of keeping stale rows.
        if (data != null) {
            val cleanerInfo = data.cleanerInfo
            mCleanerList.clear()
            if (cleanerInfo != null) {
                mCleanerList.addAll(cleanerInfo)
            }
            mCleanerInfoAdapter.notifyDataSetChanged()

            val statusInfo = data.statusInfo
            mOrderStatusList.clear()
            if (statusInfo != null) {
                mOrderStatusList.addAll(statusInfo)
            }
            mCleanerServiceStatusAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Posts ChangeCleanerEvent for other screens, then reloads so that the buttons and cleaner
     * rows reflect the new assignment.
     */
    override fun allocationCleanerSuccess(message: String?) {
        message?.let {
            val toast = Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
        RxBus.post(ChangeCleanerEvent())
        mManagerOrderDetailActivityPresenter.getOrderDetail(getOrderId(), getManagerId())
    }

    override fun allocationCleanerFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    // 管理层分配订单的body
    override fun getAllocationBody(): RequestBody {
        // Pairs the order id with the ids stored from the last AllocationCleanerEvent; Gson takes
        // the JSON field names from AllocationCleanerBody's properties.
        val allocationCleaner = AllocationCleanerBody(
            getOrderId(),
            mCleanerIdList
        )
        val body = Gson().toJson(allocationCleaner)
        // Marks the body as UTF-8 JSON.
        return body.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getCleanerListFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getManagerBody(): RequestBody {
        // Gson serializes a bare Any as an empty JSON object, "{}".
        val allocationCleaner = Any()
        val body = Gson().toJson(allocationCleaner)
        return body.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun getManagerId(): String {
        // Reads the "cleaner_id" preference and uses it as the manager id, with an empty string
        // when it is unset.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * The message is ignored; the only reaction to success is reloading the detail.
     */
    override fun cancelOrderSuccess(message: String?) {
        mManagerOrderDetailActivityPresenter.getOrderDetail(getOrderId(), getManagerId())
    }

    override fun cancelOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    // 请求调用电话权限
    private fun checkPermissionRequest(phone: String) {
        // If the user denies CALL_PHONE, nothing happens. If they grant it, ACTION_CALL places the
        // call directly instead of opening the dialer.
        val rxPermission = RxPermissions(this)
        rxPermission.setLogging(true)
        rxPermission.request(Manifest.permission.CALL_PHONE)
            ?.subscribe { granted ->
                if (granted) {
                    startActivity(
                        Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                    )
                }
            }
    }

    /**
     * The presenters toggle this overlay around their requests.
     */
    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the RxBus subscription, so no assignment event reaches the activity
        // after it is destroyed.
        mCompositeDisposable.clear()
    }
}
