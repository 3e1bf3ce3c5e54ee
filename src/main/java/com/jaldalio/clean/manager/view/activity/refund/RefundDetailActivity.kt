/*
 * Shows one refund request for an order. The order id comes from the launching intent, and on
 * every onResume it is sent to the presenter together with the stored manager id. The presenter
 * answers through showLoading/hideLoading and then getRefundDetailSuccess or
 * getRefundDetailFailed. On success the text views are filled, and the image and button lists are
 * cleared and refilled in place before their adapters are notified. Button taps then dial the
 * client or open the ignore or refund screens, using the ids and amount cached from the last
 * result.
 */
package com.jaldalio.clean.manager.view.activity.refund

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommonButtonModel
import com.jaldalio.clean.bean.RefundDetailBean
import com.jaldalio.clean.cleaner.view.activity.me.CheckImageActivity
import com.jaldalio.clean.cleaner.view.adapter.CommentImageAdapter
import com.jaldalio.clean.cleaner.view.adapter.OrderButtonAdapter
import com.jaldalio.clean.manager.p.activity.refund.RefundDetailActivityPresenter
import com.jaldalio.clean.manager.p.activity.refund.RefundDetailActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.refund.RefundDetailActivityView
import com.jaldalio.clean.utils.ButtonUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_refund_detail.*

class RefundDetailActivity : BaseActivity(), RefundDetailActivityView {
    // Set only from refundInfo in a detail result, so it stays 0 when the result has no
    // refundInfo. In that case 0 is what the ignore and refund screens receive.
    private var mRefundId: Int = 0
    private lateinit var mRefundDetailActivityPresenter: RefundDetailActivityPresenter
    private lateinit var mCommentImageAdapter: CommentImageAdapter
    private lateinit var mRefundButtonAdapter: OrderButtonAdapter
    private var mOrderNo: String = ""
    private var mOrderId: Long = 0
    private var mRealCharge: Float = 0f
    // This is the list given to mCommentImageAdapter in initView and passed whole to
    // CheckImageActivity. getRefundDetailSuccess clears and refills it and then notifies the
    // adapter, instead of assigning a new list.
    private var mImageUrlList = ArrayList<String>()
    // Rebuilt on each result from refundStatus, using the same clear-and-refill pattern as the
    // image list.
    private val mRefundButtonList: ArrayList<CommonButtonModel> = ArrayList()
    // Empty until the first detail result; while it is blank, the contact button (id 1) does
    // nothing.
    private var mClientPhone: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail)
        initView()
        initClick()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Defaults to 0 when the extra is absent. This id is what the presenter queries and what
        // both child screens receive.
        mOrderId = intent.getLongExtra("orderId", 0)
        // Callers pass only "orderId"; the order number comes with the detail.
        mOrderNo = intent.getStringExtra("orderNo") ?: ""

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Shows the copy label with whatever order number is known at this point, possibly empty.
        // getRefundDetailSuccess rewrites it once the detail arrives.
        order_number_copy.text = mOrderNo + getString(R.string.copy_order)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = OrientationHelper.HORIZONTAL
        image_recyclerView.layoutManager = linearLayoutManager
        mCommentImageAdapter = CommentImageAdapter()
        image_recyclerView.adapter = mCommentImageAdapter
        // Starts with the empty list; later updates come from mutating that same list and calling
        // notifyDataSetChanged.
        mCommentImageAdapter.setNewData(mImageUrlList)

        val orderButtonLayoutManager = LinearLayoutManager(this)
        orderButtonLayoutManager.orientation = OrientationHelper.HORIZONTAL
        recyclerView.layoutManager = orderButtonLayoutManager
        mRefundButtonAdapter = OrderButtonAdapter()
        recyclerView.adapter = mRefundButtonAdapter
        mRefundButtonAdapter.setNewData(mRefundButtonList)

        // The first request is made in onResume, which runs after onCreate. So the views and both
        // adapters exist before any result callback touches them.
        mRefundDetailActivityPresenter = RefundDetailActivityPresenterImpl(this)

    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        RxView.clicks(order_number_copy).subscribe {
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the current mOrderNo, so before the detail loads this is the intent value or
            // an empty string.
            val myClip = ClipData.newPlainText("Label", mOrderNo)
            manager.setPrimaryClip(myClip)
            Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
        }
        mCommentImageAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, CheckImageActivity::class.java).apply {
                putExtra("position", position)
                // position indexes into mImageUrlList, the same list the image row displays.
                putStringArrayListExtra("images", mImageUrlList)
            })
        }

        mRefundButtonAdapter.setOnItemClickListener { _, _, position ->
            val item = mRefundButtonAdapter.getItem(position)
            if (item != null) {
                when (item.id) {
                    //1联系客户,2忽略退款请求,3确定退款
                    1 -> {
                        // A blank phone makes the tap a no-op; otherwise the call is made only
                        // after the permission request.
                        if (mClientPhone.isNotBlank())
                            checkPermissionRequest(mClientPhone)
                    }
                    2 -> {
                        startActivity(Intent(this, NeglectRefundActivity::class.java).apply {
                            putExtra("orderId", getOrderId())
                            putExtra("refundId", mRefundId)
                        })
                    }
                    3 -> {
                        startActivity(Intent(this, RefundActivity::class.java).apply {
                            putExtra("orderId", getOrderId())
                            // mRealCharge is refundInfo.realCharge from the last result, for
                            // example 0f if no refundInfo has been received.
                            putExtra("refundAmount", mRealCharge)
                            putExtra("refundId", mRefundId)
                        })
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun checkPermissionRequest(phone: String) {
        // Dials only when CALL_PHONE is granted, and a denial gives no feedback. ACTION_CALL
        // places the call directly instead of opening the dialer.
        RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe { granted: Boolean ->
            if (granted)
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        }
    }

    override fun getManagerId(): String {
        // The value stored under "cleaner_id" (default "") is what the presenter receives as the
        // manager id.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun getRefundDetailSuccess(result: BaseModel<RefundDetailBean>) {
        // A null info skips the whole update and leaves the previous values on screen.
        result.info?.let {
            val orderInfo = it.orderInfo
            mClientPhone = orderInfo.userPhone
            mOrderNo = orderInfo.orderNo
            order_number_copy.text = mOrderNo + getString(R.string.copy_order)
            // A refundStatus outside 1–3 leaves the previous status text unchanged.
            when (orderInfo.refundStatus) {
                1 -> order_status.text = getString(R.string.wait_dispose)
                2 -> order_status.text = getString(R.string.already_dispose)
                3 -> order_status.text = getString(R.string.already_neglect)
            }


            // The list is refilled rather than replaced, so the adapter keeps seeing the same
            // object. The bottom bar is then shown only if at least one button was produced.
            mRefundButtonList.clear()
            mRefundButtonList.addAll(ButtonUtils.setRefundButtonView(this, orderInfo.refundStatus))
            mRefundButtonAdapter.notifyDataSetChanged()
            if (mRefundButtonList.size > 0)
                field_bottom_view.visibility = View.VISIBLE
            else
                field_bottom_view.visibility = View.GONE

            // Unlisted subStatus codes leave order_state unchanged. Code 10 is split by taskType:
            // type 3 gets a literal string instead of wait_allocation.
            when (orderInfo.subStatus) {
                //待分配
                10 -> {
                    if (orderInfo.taskType == 3) {
                        order_state.text = "已分配"
                    } else {
                        order_state.text = getString(R.string.wait_allocation)
                    }
                }
                50, 80 -> order_state.text = getString(R.string.already_complete)
                90 -> order_state.text = "待服务"
                41 -> order_state.text = "待服务"
                42, 43 -> order_state.text = getString(R.string.service_in)
                44 -> order_state.text = getString(R.string.wait_service)
                45 -> order_state.text = getString(R.string.already_complete)
                21, 22, 23, 24, 25, 26, 27 -> order_state.text = getString(R.string.already_lose_efficacy)
            }

            // Product name and working hours are joined with three spaces in a single view.
            order_type_name_and_value.text = orderInfo.productName + "   " + orderInfo.workingHourStr
            order_create_date.text = orderInfo.dateCreatedStr
            visit_date.text = orderInfo.startTimeStr
            visit_user.text = orderInfo.userName
            visit_phone.text = orderInfo.userPhone
            cleaner_address.text = orderInfo.fullAddress

            // When refundInfo is null, the refund id, amount and images keep their earlier values.
            it.refundInfo?.let { refundInfo ->
                mRefundId = refundInfo.id
                refund_des.text = refundInfo.managerRemark
                refund_reason.text = refundInfo.reason
                apply_refund_date.text = refundInfo.dateCreatedStr
                mRealCharge = refundInfo.realCharge
                order_reality_pay_amount.text = refundInfo.realChargeStr
                apply_refund_amount.text = refundInfo.applyChargeStr
                reality_refund_amount.text = refundInfo.refundChargeStr
                refund_remark.text = refundInfo.remark
                val images = refundInfo.images
                mImageUrlList.clear()
                // A null image list leaves mImageUrlList empty after the clear, so the row shows
                // nothing.
                images?.let { list -> mImageUrlList.addAll(list) }
                mCommentImageAdapter.notifyDataSetChanged()
            }

        }
    }

    override fun getRefundDetailFailed(message: String?) {
        // A null message produces no feedback at all.
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, for example after NeglectRefundActivity or
        // RefundActivity closes, so the status, buttons and cached ids are reloaded.
        mRefundDetailActivityPresenter.getRefundDetail(getOrderId(), getManagerId())
    }
}
