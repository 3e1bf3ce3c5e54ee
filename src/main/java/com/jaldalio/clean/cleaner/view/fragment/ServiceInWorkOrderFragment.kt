/*
 * Lists the cleaner's in-service work orders in a pull-to-refresh, paged list and lets the cleaner
 * report arrival or confirm cleaning for an order. onActivityCreated builds the views and three
 * presenters, then wires the clicks. onResume triggers onRefresh, which resets paging and asks the
 * work-order presenter for status 4. Results come back through the view callbacks: list success
 * replaces or appends rows and moves the mLastId cursor, while arrive and confirm success trigger
 * a refresh. A child click stores mOrderId before the action presenters read it through getOrderId
 * or getArriveOrderBody.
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
import com.jaldalio.clean.bean.AbandonOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenter
import com.jaldalio.clean.cleaner.p.activity.order.CleanConfirmOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.ArriveOrderView
import com.jaldalio.clean.cleaner.v.activity.order.CleanConfirmOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.ServiceInWorkOrderAdapter
import com.jaldalio.clean.event.WorkOrderEvent
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus

import kotlinx.android.synthetic.main.fragment_service_in_work_order.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * <pre>
 *     desc  : 正在服务
</pre> *
 */
class ServiceInWorkOrderFragment : Fragment(), WorkOrderFragmentView,
        SwipeRefreshLayout.OnRefreshListener, ArriveOrderView, CleanConfirmOrderView {

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter
    private lateinit var mArriveOrderPresenter: ArriveOrderPresenter
    lateinit var mCleanConfirmOrderPresenter:CleanConfirmOrderPresenter
    private lateinit var mServiceInWorkOrderAdapter: ServiceInWorkOrderAdapter
    private val mOrderList = ArrayList<OrderInfoBean>()
    /**
     * Paging counter: 0 means the next successful list result replaces mOrderList, and anything
     * above 0 means it is appended.
     */
    private var mIndex = 0
    /**
     * Cursor sent with each list request: the id of the last row in mOrderList, reset to 0 by
     * onRefresh.
     */
    private var mLastId = 0L

    /**
     * Id of the order whose child view was last clicked; it must be set before getArriveOrderBody
     * or cleanConfirm reads it.
     */
    private var mOrderId = 0L

    /**
     * Status sent with every list request from this fragment.
     */
    override fun getStatus(): Int = 4

    override fun getWaitService(): Int = 0

    override//获取保洁员id
    fun getCleanerId(): String = PreferencesUtils.getString("cleaner_id", "")

    override//获取经度
    fun getLongitude(): Double {
            val longitude = PreferencesUtils.getString("longitude", "")
            return if (longitude.isBlank()) {
                0.0
            } else {
                longitude.toDouble()
            }
        }

    override//获取纬度
    fun getLatitude(): Double {
            val latitude = PreferencesUtils.getString("latitude", "")
            return if (latitude.isBlank()) {
                0.0
            } else {
                latitude.toDouble()
            }
        }

    override fun getLastId(): Long = mLastId

    override fun getOrderId(): Long = mOrderId

    /**
     * Serializes AbandonOrderBody(false, current mOrderId, cleaner id) to JSON with a UTF-8 JSON
     * media type, so it reflects whichever order was clicked last.
     */
    override fun getArriveOrderBody(): RequestBody {
            val any = AbandonOrderBody(false, getOrderId(), getCleanerId())
            val json = Gson().toJson(any)
            return json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_in_work_order, container, false)
    }

    /**
     * initView must run before initClick, because initClick uses the lateinit adapter and
     * presenters that initView assigns.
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
        mServiceInWorkOrderAdapter = ServiceInWorkOrderAdapter()
        recyclerView.adapter = mServiceInWorkOrderAdapter
        // Later updates change mOrderList in place and call notifyDataSetChanged instead of
        // passing a new list.
        mServiceInWorkOrderAdapter.setNewData(mOrderList)
        mServiceInWorkOrderAdapter.setEmptyView(initEmptyView())
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this)
        mArriveOrderPresenter = ArriveOrderPresenterImpl(this)
        mCleanConfirmOrderPresenter = CleanConfirmOrderPresenterImpl(this)
    }

    private fun initEmptyView(): View{
        val inflate = layoutInflater.inflate(R.layout.empty_layout, null)

        return inflate
    }

    private fun initClick() {
        // Bumping mIndex first makes the next success append rather than replace, and the request
        // continues from mLastId.
        mServiceInWorkOrderAdapter.setOnLoadMoreListener({
            mIndex++
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
        }, recyclerView)

        mServiceInWorkOrderAdapter.setOnItemClickListener { adapter, view, position ->
            mServiceInWorkOrderAdapter.getItem(position)?.let { model->
                val intent = Intent(activity, OrderDetailActivity::class.java)
                intent.putExtra("orderId", model.id)
                startActivity(intent)
            }
        }

        // Only the arrive view acts. An order with orderStatus 3 sends an arrive request, one with
        // 5 sends a clean confirmation, and any other status does nothing, though mOrderId is
        // still updated.
        mServiceInWorkOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            mServiceInWorkOrderAdapter.getItem(position)?.let { model->
                mOrderId = model.id
                if (view.id == R.id.arrive) {
                    when(model.orderStatus){
                        3->{
                            mArriveOrderPresenter.arriveOrder(getArriveOrderBody())
                        }
                        5->{
                            mCleanConfirmOrderPresenter.cleanConfirm(getOrderId())
                        }
                    }
                }
            }
        }
    }

    override//下拉刷新
    /**
     * Resets both paging fields so the request starts from the top and the result replaces the
     * list, for example after ids 10 and 7 were loaded and mLastId was 7.
     */
    fun onRefresh() {
        mIndex = 0
        mLastId = 0L
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId())
    }

    /**
     * Example: a refresh returns ids [10, 7], so the list is replaced and mLastId becomes 7. A
     * later load-more returning [] calls loadMoreEnd, keeps the list, and leaves mLastId at 7. A
     * null result also ends loading.
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {
            if (!result.isEmpty()) {
                mServiceInWorkOrderAdapter.loadMoreComplete()
            } else {
                mServiceInWorkOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(result)
            // Guards the empty case so the cursor keeps its previous value when there are no rows.
            if (mOrderList.size > 0) {
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        } else {
            mServiceInWorkOrderAdapter.loadMoreEnd()
        }
        mServiceInWorkOrderAdapter.notifyDataSetChanged()
    }

    override fun getWorkOrderListFailed(message: String?) {
        // Only a load-more request (mIndex above 0) marks the adapter's load-more as failed; a
        // failed refresh just shows the message.
        if (mIndex > 0) mServiceInWorkOrderAdapter.loadMoreFail()
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun arriveOrderSuccess(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        // Reloads from the first page so the order's changed state is shown.
        onRefresh()
    }

    override fun arriveOrderFailed(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun cleanConfirmSuccess(message: String?) {
        onRefresh()
        // After refreshing, notifies RxBus subscribers with a WorkOrderEvent carrying 3.
        RxBus.post(WorkOrderEvent(3))
    }

    override fun cleanConfirmFailed(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The swipe layout's spinner serves as the loading indicator for all three presenters.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reloads each time the fragment resumes, including on return from OrderDetailActivity.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ServiceInWorkOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ServiceInWorkOrderFragment().apply {
                    // Stores both parameters in the arguments Bundle so onCreate can restore them
                    // into param1 and param2.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
