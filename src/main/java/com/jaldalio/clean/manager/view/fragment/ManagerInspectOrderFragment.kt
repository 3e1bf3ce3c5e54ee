/*
 * Shows a pull-to-refresh, paged list of a manager's orders fetched with fixed filter values, and
 * lets the user open an order's details, phone its customer, or cancel it. Setup builds the
 * adapter and both presenters and then triggers a first refresh. Each list request is made with
 * this fragment's own getter values as arguments, and results come back through
 * getMangerOrderListSuccess or getMangerOrderListFailed. Paging uses a cursor: mLastId holds the
 * id of the last loaded order, and mIndex counts pages since the last refresh, with zero meaning
 * replace rather than append. A successful cancel triggers a full refresh.
 */
package com.jaldalio.clean.manager.view.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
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
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenterImpl
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.v.activity.order.CancelOrderView
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.ServiceInOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.view.dialog.CustomDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.fragment_manager_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ManagerInspectOrderFragment: Fragment(), SwipeRefreshLayout.OnRefreshListener,
        OrderFragmentView, CancelOrderView {
    /**
     * Pages requested since the last refresh; 0 makes the next successful response replace the
     * list instead of appending to it.
     */
    private var mIndex: Int = 0
    /**
     * Id of the last order currently held, sent as the cursor for the next page and reset to 0 on
     * refresh.
     */
    private var mLastId: Long = 0
    /**
     * Order picked by the most recent child-view click, read back through getOrderId when a cancel
     * is confirmed.
     */
    private var mOrderId: Long = 0

    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    private lateinit var mCancelOrderPresenter: CancelOrderPresenter
    private lateinit var mServiceInOrderAdapter: ServiceInOrderAdapter
    /**
     * The adapter is given this same list in initView, so changes made here appear after
     * notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<ManagerOrderBean>()

    companion object {
        @JvmStatic
        fun newInstance() = ManagerInspectOrderFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    /**
     * initView must run before initClick, because initClick registers listeners on the adapter
     * that initView creates.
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
        mServiceInOrderAdapter = ServiceInOrderAdapter()
        recyclerView.adapter = mServiceInOrderAdapter
        mServiceInOrderAdapter.setNewData(mOrderList)
        mServiceInOrderAdapter.setEmptyView(initEmptyView())

        mOrderFragmentPresenter =
                OrderFragmentPresenterImpl(this)

        mCancelOrderPresenter =
                CancelOrderPresenterImpl(this)

        // Runs only after both presenters are assigned, since onRefresh uses
        // mOrderFragmentPresenter.
        onRefresh()
    }

    private fun initClick() {
        mServiceInOrderAdapter.setOnLoadMoreListener({
            // Incremented before the request so the success callback appends rather than clears.
            // For example, after a first page ending at id 57, this sends cursor 57 with mIndex at
            // 1.
            mIndex++
            mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
        }, recyclerView)

        mServiceInOrderAdapter.setOnItemClickListener { _, _, position ->
            val item = mServiceInOrderAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }

        mServiceInOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mServiceInOrderAdapter.getItem(position)
            if (item != null) {
                // Stored before branching so a later dialog confirmation cancels this row's order.
                mOrderId = item.id
                when (view.id) {
                    R.id.phone_tv -> checkPermissionRequest(item.phone)
                    R.id.cancel_order -> showDialog()
                }
            }
        }
    }

    private fun showDialog() {
        // When the fragment is detached, activity is null, so every chained call is skipped and no
        // dialog appears.
        val dialog = activity?.let { CustomDialog.Builder(it) }
        dialog?.setTitle_2("取消提醒")
        dialog?.setMessage_2("请提前与客户联系，取消后将全款退还订单费用")
        dialog?.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                ?.setPositiveButton(R.string.confirm) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    mCancelOrderPresenter.cancelOrder(getOrderId())
                }
                ?.create()
                ?.show()
    }

    /**
     * Serializes an anonymous object with no declared properties through Gson and wraps the JSON
     * as a UTF-8 request body.
     */
    private fun getManagerBody():RequestBody {
        val manager = object{
        }
        val gson = Gson().toJson(manager)
        return gson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    private fun checkPermissionRequest(phone: String) {
        val rxPermissions = activity?.let { RxPermissions(it) }
        rxPermissions?.setLogging(true)
        // Only a granted permission starts ACTION_CALL, which dials the number directly; a denial
        // does nothing.
        rxPermissions?.request(Manifest.permission.CALL_PHONE)?.subscribe { granted ->
            if (granted) {
                startActivity(
                        Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:$phone")
                        )
                )
            }
        }
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * Resets both paging values so the response clears the list and the request starts again from
     * cursor 0.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
    }

    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
            // A null info leaves the list untouched, but the adapter is still notified below.
            result.info?.let {
                // A non-empty page re-enables load-more, while an empty one ends it so the list
                // stops asking for more.
                if (!it.isNullOrEmpty()) {
                    mServiceInOrderAdapter.loadMoreComplete()
                } else {
                    mServiceInOrderAdapter.loadMoreEnd()
                }

                if (mIndex == 0) {
                    mOrderList.clear()
                }
                mOrderList.addAll(it)

                // Guards against an empty result; without it, indexing size - 1 would read index
                // -1. mLastId then keeps its previous value.
                if (mOrderList.size > 0) {
                    mLastId = mOrderList[mOrderList.size - 1].id
                }
            }
        mServiceInOrderAdapter.notifyDataSetChanged()
    }

    override fun cancelOrderSuccess(message: String?) {
        onRefresh()
    }

    override fun cancelOrderFailed(message: String?) {
        message?.let {
            val toast =
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun getMangerOrderListFailed(message: String?) {
        // Only a failed paging request marks load-more as failed; a failed refresh just shows the
        // message.
        if (mIndex > 0) mServiceInOrderAdapter.loadMoreFail()
        message?.let {
            val toast =
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getManagerId(): String {
        // Manager id comes from the stored "cleaner_id" preference, with an empty-string default.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Long {
        return mLastId
    }

    /**
     * This getter and the next two return constants that are sent as the allocation, status and
     * wait-service arguments on every list request.
     */
    override fun getCleanerAllocation(): Int {
        return 0
    }

    override fun getStatus(): Int {
        return 4
    }

    override fun getWaitService(): Int {
        return 0
    }

    /**
     * Toggles the pull-to-refresh spinner.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
