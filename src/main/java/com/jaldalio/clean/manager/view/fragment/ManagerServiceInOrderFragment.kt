/*
 * Shows one manager's orders in a pull-to-refresh RecyclerView and pages through them by the id of
 * the last loaded order. From each order the user can open its details, cancel it after a confirm
 * dialog, or call the customer. The fragment is the view for two presenters. The list presenter is
 * given the query values from the getter overrides and reports back through
 * getMangerOrderListSuccess or getMangerOrderListFailed. The cancel presenter is given getOrderId.
 * mIndex and mLastId are the shared paging state: onRefresh resets both, load-more raises mIndex,
 * and the success callback clears or appends and then records the new last id.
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
import androidx.recyclerview.widget.RecyclerView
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

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 服务中的订单
 */
class ManagerServiceInOrderFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
        OrderFragmentView, CancelOrderView {


    private lateinit var mServiceInOrderAdapter: ServiceInOrderAdapter
    /**
     * This is the list handed to the adapter in initView. The success callback changes it in place
     * and then calls notifyDataSetChanged.
     */
    private val mOrderList = ArrayList<ManagerOrderBean>()
    /**
     * Page counter. At 0 the next result replaces the list, and above 0 it is appended. The
     * failure callback also uses it to tell a load-more from a refresh.
     */
    private var mIndex = 0
    /**
     * Paging cursor returned by getLastId. It is 0 after a refresh, and otherwise the id of the
     * last order in mOrderList.
     */
    private var mLastId: Long = 0
    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    private lateinit var mCancelOrderPresenter: CancelOrderPresenter
    /**
     * Set on each child click and read by the cancel presenter through getOrderId once the dialog
     * is confirmed.
     */
    private var mOrderId: Long = 0 //订单id

    companion object {

        @JvmStatic
        fun newInstance(): ManagerServiceInOrderFragment = ManagerServiceInOrderFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_manager_order, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before initClick, because initClick uses the adapter that initView
        // assigns.
        initView()
        initClick()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mServiceInOrderAdapter = ServiceInOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mServiceInOrderAdapter
        mServiceInOrderAdapter.setNewData(mOrderList)
        mServiceInOrderAdapter.setEmptyView(initEmptyView())
        mOrderFragmentPresenter = OrderFragmentPresenterImpl(this)
        // Both presenters must exist before the onRefresh call below, which uses the list
        // presenter.
        mCancelOrderPresenter = CancelOrderPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        mServiceInOrderAdapter.setOnLoadMoreListener({
            // Raised before the request so the result is appended. getLastId still returns the id
            // of the last order already shown.
            mIndex++
            mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
        }, requireView().findViewById<RecyclerView>(R.id.recyclerView))

        mServiceInOrderAdapter.setOnItemClickListener { _, _, position ->
            val item = mServiceInOrderAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                intent.putExtra("orderId", item.id)
                startActivity(intent)
            }
        }


        mServiceInOrderAdapter.setOnItemChildClickListener { _, view, position ->

            val info = mServiceInOrderAdapter.getItem(position)

            if (info != null) {
                // Kept in a field because the cancel request is sent later, from the dialog's
                // positive button.
                this.mOrderId = info.id
                when (view.id) {
                    R.id.cancel_order -> {

                        showDialog()
                    }
                    R.id.call_phone -> checkPermissionRequest(info.phone)
                }
            }

        }
    }

    private fun showDialog() {

        // The builder is null when the fragment has no activity, and the chained safe calls then
        // show nothing.
        val builder = activity?.let { CustomDialog.Builder(it) }
        builder?.setTitle_2("取消提醒")
        builder?.setMessage_2("请提前与客户联系，取消后将全款退还订单费用")
        builder?.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
                ?.setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    // getOrderId returns the order from the latest child click, not necessarily
                    // the row the dialog was opened from.
                    mCancelOrderPresenter.cancelOrder(getOrderId())
                }
                ?.create()?.show()
    }


    // Empty JSON request body
    private val managerBody: RequestBody
        get() = Gson().toJson(Any()).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

    private fun checkPermissionRequest(phone: String) {
        val rxPermissions = activity?.let { RxPermissions(it) }
        rxPermissions?.setLogging(true)
        // The call is placed only if CALL_PHONE is granted. A denial does nothing.
        rxPermissions?.request(Manifest.permission.CALL_PHONE)?.subscribe { aBoolean ->
            if (aBoolean) {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)))
            }
        }
    }

    private fun initEmptyView(): View = layoutInflater.inflate(R.layout.empty_layout, null)

    override fun onRefresh() {
        // Resetting both values makes the next success replace the list and request from the
        // start.
        mIndex = 0
        mLastId = 0
        mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(), getCleanerAllocation(), getStatus(), getWaitService())
    }

    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        // A null info leaves the list as it is, but the adapter is still notified.
        result.info?.let { list ->
            if (list.isNotEmpty()) {
                mServiceInOrderAdapter.loadMoreComplete()
            } else {
                // An empty page ends load-more. Example: a refresh returns orders ending with id
                // 57, so mLastId becomes 57. A scroll sets mIndex to 1 and sends 57. An empty
                // reply calls loadMoreEnd, nothing is appended, and mLastId stays 57.
                mServiceInOrderAdapter.loadMoreEnd()
            }

            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(list)

            // The guard prevents reading index -1 when a refresh returns no orders. mLastId then
            // stays 0.
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }

        }
        mServiceInOrderAdapter.notifyDataSetChanged()
    }

    override fun cancelOrderSuccess(message: String?) {
        // After a cancel the whole list is reloaded from the first page rather than the row being
        // removed.
        onRefresh()
    }

    override fun cancelOrderFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    override fun getOrderId(): Long {
        return mOrderId
    }


    override fun getMangerOrderListFailed(message: String?) {
        // Only load-more failures mark the adapter as failed. A failed refresh just shows the
        // toast.
        if (mIndex > 0) mServiceInOrderAdapter.loadMoreFail()
        message?.let {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getManagerId(): String {
        // Returns an empty string when no id is stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    /**
     * This value, getStatus and getWaitService are fixed and go with every list request, for the
     * first page and for each further page.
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

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

}
