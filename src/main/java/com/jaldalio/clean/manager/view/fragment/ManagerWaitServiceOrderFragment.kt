/*
 * Shows a manager's orders that await service in a pull-to-refresh, load-more list, and lets the
 * manager open an order, cancel it, call the customer or reassign its cleaners. Three presenters
 * do the network work and call back through the view interfaces this fragment implements; they
 * also read query values from it, such as status 9, wait-service 1, cleaner allocation 0, the
 * manager id and the last id. Paging uses the id of the last loaded order as a cursor, and mIndex
 * tells a first page from a later one. mOrderId is set by a tap on an item button and read later
 * by both cancelling and reassignment.
 */
package com.jaldalio.clean.manager.view.fragment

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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AllocationCleanerBody
import com.jaldalio.clean.bean.ChangeCleanerEvent
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.event.AllocationCleanerEvent
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.manager.p.activity.order.CancelOrderPresenterImpl
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenterImpl
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.v.activity.order.CancelOrderView
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.view.activity.order.AllocationCleanerActivity
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.WaitServiceOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ManagerWaitServiceOrderFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, OrderFragmentView, CancelOrderView, ManagerAllocationCleanerView {

    private val mTAG = ManagerWaitServiceOrderFragment::class.java.simpleName
    /**
     * List backing the adapter; results are cleared into and appended to this same list, then
     * notifyDataSetChanged is called.
     */
    private var mOrderList = ArrayList<ManagerOrderBean>()

    /**
     * Zero means the next successful result is a first page and replaces the list; each load-more
     * raises it and onRefresh resets it.
     */
    private var mIndex = 0
    /**
     * Id of the item whose child button was tapped last; getOrderId returns it for cancelling and
     * getAllocationBody sends it for reassignment.
     */
    private var mOrderId: Long = 0
    /**
     * Paging cursor returned by getLastId: 0 on refresh, otherwise the id of the last order now in
     * mOrderList.
     */
    private var mLastId: Long = 0
    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    private lateinit var mWaitServiceOrderAdapter: WaitServiceOrderAdapter
    private lateinit var mCancelOrderPresenter: CancelOrderPresenter
    private lateinit var mManagerAllocationCleanerPresenter: ManagerAllocationCleanerPresenter
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Cleaner ids from the latest AllocationCleanerEvent tagged with mTAG, serialized into the
     * reassignment body.
     */
    private var mCleanerIdList: ArrayList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): ManagerWaitServiceOrderFragment {
            return ManagerWaitServiceOrderFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    /**
     * initView must run before initClick, because initClick uses mWaitServiceOrderAdapter, which
     * is a lateinit set in initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this@ManagerWaitServiceOrderFragment)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mWaitServiceOrderAdapter = WaitServiceOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mWaitServiceOrderAdapter
        mWaitServiceOrderAdapter.setNewData(mOrderList)
        mWaitServiceOrderAdapter.emptyView = initEmptyView()
        // The cleaners chosen for this screen arrive as an AllocationCleanerEvent carrying mTAG
        // and are sent as the order's new cleaners. A reassignment done elsewhere arrives with
        // another tag and reloads this list. All other bus events are ignored here.
        mCompositeDisposable.addAll(subscribeString())
        mOrderFragmentPresenter = OrderFragmentPresenterImpl(this)
        mCancelOrderPresenter = CancelOrderPresenterImpl(this)
        mManagerAllocationCleanerPresenter = ManagerAllocationCleanerPresenterImpl(this)
        // Loads the first page, so it must come after the presenters are created, since onRefresh
        // calls mOrderFragmentPresenter.
        onRefresh()
    }

    private fun initClick() {
        mWaitServiceOrderAdapter.setOnLoadMoreListener({
            // Raising mIndex makes the success callback append rather than replace; the request
            // sends the current mLastId as its cursor.
            mIndex++
            mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
        }, requireView().findViewById(R.id.recyclerView))
        mWaitServiceOrderAdapter.setOnItemClickListener { _, _, position ->
            val item = mWaitServiceOrderAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }
        mWaitServiceOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mWaitServiceOrderAdapter.getItem(position)
            if (item != null) {
                // Stored before the branch so that a cancel now, or a reassignment that finishes
                // later through the bus, uses this order.
                mOrderId = item.id
                when (view.id) {
                    R.id.cancel_order -> mCancelOrderPresenter.cancelOrder(getOrderId())
                    R.id.call_phone -> {//联系电话
                        checkPermissionRequest(item.phone)
                    }
                    R.id.change_cleaner -> {//改派保洁员
                        val intent = Intent(activity, AllocationCleanerActivity::class.java)
                        intent.putExtra("product_type", item.productType)
                        intent.putExtra("tag", mTAG)
                        // Both the OrderId and OrderNo extras carry item.id, since mOrderId was
                        // just set from it.
                        intent.putExtra("OrderId", mOrderId)
                        intent.putExtra("OrderNo", item.id)
                        intent.putExtra("title", getString(R.string.change_cleaner))
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.activity_open, 0)
                    }
                }
            }
        }
    }

    private fun getManagerBody(): RequestBody {
        val gson = Gson()
        val bodyJson = gson.toJson(Any())
        return bodyJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Asks for CALL_PHONE at runtime and places the call with ACTION_CALL only if it is granted; a
     * refusal does nothing, and with no activity attached nothing is requested.
     */
    private fun checkPermissionRequest(phone: String) {
        val rxPermissions = activity?.let { RxPermissions(it) }
        rxPermissions?.setLogging(true)
        rxPermissions?.request("android.permission.CALL_PHONE")?.subscribe { granted: Boolean ->
            if (granted) {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)
            }
        }
    }

    private fun subscribeString(): Disposable {
        return RxBus.toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Events arrive on the main thread, so the presenter call and adapter updates
                    // happen on the UI thread; a matching event must carry a non-null cleanerList.
                    when (it) {
                        is AllocationCleanerEvent -> if (it.TAG == mTAG) {
                            mCleanerIdList = it.cleanerList!!
                            mManagerAllocationCleanerPresenter.allocationCleaner(getManagerId(), getAllocationBody())
                        } else onRefresh()
                    }
                })
    }

    /**
     * Inflated without a parent and given to the adapter, which shows it while the list is empty.
     */
    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    /**
     * These three fixed values are sent on every list request, both on refresh and on load more.
     */
    override fun getStatus(): Int = 9

    override fun getWaitService(): Int = 1

    override fun getCleanerAllocation(): Int = 0

    /**
     * Resets paging so the next result replaces the list; for example, after three pages mIndex 2
     * and mLastId 57 both return to 0.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
    }

    /**
     * Trace: a refresh returning ten orders clears the list, adds them and sets mLastId to the
     * tenth id. A later empty page calls loadMoreEnd, adds nothing and keeps mLastId. A null info
     * skips all of this, and only the adapter is notified.
     */
    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        result.info?.let {
            if (it.isNotEmpty()) {
                mWaitServiceOrderAdapter.loadMoreComplete()
            } else {
                mWaitServiceOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) mOrderList.clear()
            mOrderList.addAll(it)
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        }
        mWaitServiceOrderAdapter.notifyDataSetChanged()
    }

    override fun getMangerOrderListFailed(message: String?) {
        // Only a failed load-more marks the footer as failed; a failed refresh keeps the shown
        // list and just shows the message.
        if (mIndex > 0) mWaitServiceOrderAdapter.loadMoreFail()
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    override fun cancelOrderSuccess(message: String?) {
        // The message is ignored; the list reloads from the first page so the cancelled order is
        // dropped from it.
        onRefresh()
    }

    override fun cancelOrderFailed(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    override fun getOrderId(): Long {
        return mOrderId
    }

    override fun allocationCleanerSuccess(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
        // Tells other bus subscribers that cleaners changed; this fragment's own subscriber
        // ignores this event type, so it then reloads itself.
        RxBus.post(ChangeCleanerEvent())
        onRefresh()
    }

    override fun allocationCleanerFailed(message: String?) {
        message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The manager id is read from the "cleaner_id" preference, with an empty string when it is
     * missing.
     */
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id", "")

    override fun getLastId(): Long = mLastId

    override fun getAllocationBody(): RequestBody {
        val gson = Gson()
        // Serializes the pending order id and chosen cleaner ids into the JSON body for the
        // allocation request.
        val bodyJson = gson.toJson(AllocationCleanerBody(mOrderId, mCleanerIdList))
        return bodyJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }

    override fun showLoading() {
        // Called by the presenters around requests to show or hide the swipe spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the bus subscription so later events no longer reach this fragment.
        mCompositeDisposable.clear()
    }
}
