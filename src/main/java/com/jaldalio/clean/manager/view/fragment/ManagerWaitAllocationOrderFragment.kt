/*
 * Shows a manager's orders that are waiting for a cleaner, with pull-to-refresh and paged loading,
 * and lets the manager open an order's details or assign cleaners to it. OrderFragmentPresenter
 * fetches the list a page at a time, using the id of the last loaded order as the cursor, and
 * reports back through getMangerOrderListSuccess or getMangerOrderListFailed. Assigning cleaners
 * takes two steps. A child click stores the order id and opens AllocationCleanerActivity tagged
 * with this fragment's name. The chosen cleaner ids come back as an AllocationCleanerEvent on
 * RxBus, which sends the allocation request; on success a reload follows. initView must run before
 * initClick, because initClick uses the adapter that initView creates.
 */
package com.jaldalio.clean.manager.view.fragment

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

import com.google.gson.Gson
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AllocationCleanerBody
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.event.AllocationCleanerEvent
import com.jaldalio.clean.event.AllocationCleanerSuccessEvent
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenterImpl
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.view.activity.order.AllocationCleanerActivity
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.WaitAllocationOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ManagerWaitAllocationOrderFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, OrderFragmentView, ManagerAllocationCleanerView {

    /**
     * Sent to the selection screen as the "tag" extra and compared with each event's TAG, so only
     * events answering this fragment's own request start an allocation.
     */
    private val mTAG = ManagerWaitAllocationOrderFragment::class.java.simpleName
    /**
     * The list handed to the adapter in initView; every change made here is followed by
     * notifyDataSetChanged.
     */
    private var mOrderList = ArrayList<ManagerOrderBean>()
    private var mCleanerIdList = ArrayList<String>()
    /**
     * Id of the order whose allocation button was last tapped; while it is 0 no allocation request
     * is sent.
     */
    private var mOrderId = 0L
    /**
     * Page counter: 0 means a refresh, whose results replace the list; above 0 means load-more,
     * whose results are appended and whose failures end in loadMoreFail.
     */
    private var mIndex: Int = 0
    /**
     * Paging cursor: the id of the last loaded order, returned by getLastId and reset to 0 on
     * refresh.
     */
    private var mLastId = 0L
    /**
     * Guard so that one selection sends at most one allocation request. It is cleared when the
     * selection screen opens and set by the first matching event, so later duplicates are ignored.
     */
    private var isPerform = false
    private lateinit var mWaitAllocationOrderAdapter: WaitAllocationOrderAdapter
    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    private lateinit var mManagerAllocationCleanerPresenter: ManagerAllocationCleanerPresenter
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mWaitAllocationOrderAdapter = WaitAllocationOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mWaitAllocationOrderAdapter
        mWaitAllocationOrderAdapter.setNewData(mOrderList)
        mWaitAllocationOrderAdapter.emptyView = initEmptyView()
        mCompositeDisposable.addAll(subscribeString())
        mOrderFragmentPresenter = OrderFragmentPresenterImpl(this)
        mManagerAllocationCleanerPresenter = ManagerAllocationCleanerPresenterImpl(this)
        // Loads the first page only after both presenters have been created.
        onRefresh()
    }

    private fun initClick() {
        mWaitAllocationOrderAdapter.setOnLoadMoreListener({
            // Incremented before the request so the success callback appends rather than replaces;
            // the request sends the cursor left by the previous page.
            mIndex += 1
            mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(),getCleanerAllocation(),getStatus(),getWaitService())
        }, requireView().findViewById<RecyclerView>(R.id.recyclerView))
        mWaitAllocationOrderAdapter.setOnItemClickListener { _, _, position ->
            val orderBean = mWaitAllocationOrderAdapter.getItem(position)
            if (null != orderBean) {
                val mIntent = Intent(activity, ManagerOrderDetailActivity::class.java)
                mIntent.putExtra("orderId", orderBean.id)
                startActivity(mIntent)
            }
        }
        mWaitAllocationOrderAdapter.setOnItemChildClickListener { _, view, position ->
            val orderBean = mWaitAllocationOrderAdapter.getItem(position)
            if (null != orderBean) {
                // Stored before the view check so the later bus event knows which order the chosen
                // cleaners belong to.
                mOrderId = orderBean.id
                when (view.id) {
                    //分配保洁员
                    R.id.allocation_cleaner -> {
                        // Re-arms the guard so the next AllocationCleanerEvent with this tag is
                        // acted on.
                        isPerform = false
                        val mIntent = Intent(activity, AllocationCleanerActivity::class.java)
                        mIntent.putExtra("product_type", orderBean.productType)
                        mIntent.putExtra("tag", mTAG)
                        mIntent.putExtra("OrderId", orderBean.id)
                        mIntent.putExtra("title", getString(R.string.allocation_cleaner))
                        startActivity(mIntent)
                        activity?.overridePendingTransition(R.anim.activity_open, 0)
                    }
                }
            }
        }
    }

    private fun subscribeString(): Disposable {
        return RxBus.toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o ->
                    if (o is AllocationCleanerEvent) {
                        if (o.TAG == mTAG) {
                            //获取已选保洁员ID
                            if (isPerform) {
                                return@subscribe
                            }
                            // Throws if a matching event carries a null cleaner list.
                            mCleanerIdList = o.cleanerList!!
                            isPerform = true
                            if (mOrderId > 0) {
                                mManagerAllocationCleanerPresenter.allocationCleaner(getManagerId(), getAllocationBody())
                            }
                        }
                    }
                }
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    override fun onRefresh() {
        mIndex = 0
        mLastId = 0L
        mOrderFragmentPresenter.getManagerOrderList(getManagerId(), getLastId(),getCleanerAllocation(),getStatus(),getWaitService())
    }

    companion object {
        @JvmStatic
        fun newInstance(): ManagerWaitAllocationOrderFragment {
            return ManagerWaitAllocationOrderFragment()
        }
    }

    /**
     * An empty page calls loadMoreEnd, and a non-empty one calls loadMoreComplete. For example, a
     * refresh that returns ids 9, 7, 5 replaces the list and sets mLastId to 5; the next load-more
     * sends 5, and if that page is empty the list stays the same. A null info only triggers a
     * redraw.
     */
    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        if (null != result.info) {
            val orderList = result.info!!
            if (orderList.isNotEmpty()) {
                mWaitAllocationOrderAdapter.loadMoreComplete()
            } else {
                mWaitAllocationOrderAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mOrderList.clear()
            }
            mOrderList.addAll(orderList)
            if (mOrderList.size > 0) {
                // The cursor comes from the last element, so the next page begins after it.
                mLastId = mOrderList[mOrderList.size - 1].id
            }
        }
        mWaitAllocationOrderAdapter.notifyDataSetChanged()
    }

    override fun getMangerOrderListFailed(message: String?) {
        // Only a failed load-more resets the adapter's loading footer; a failed refresh just shows
        // the message.
        if (mIndex > 0) mWaitAllocationOrderAdapter.loadMoreFail()
        if (null != message) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun allocationCleanerSuccess(message: String?) {
        if (null != message) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
        // Tells other bus subscribers that an allocation succeeded, then reloads from the first
        // page so the assigned order can drop out of this list.
        RxBus.post(AllocationCleanerSuccessEvent())
        onRefresh()
    }

    override fun allocationCleanerFailed(message: String?) {
        if (null != message) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Read from preferences under "cleaner_id"; if the key is missing, an empty string is sent.
     */
    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * Fixed filter arguments that go with every list request, together with getStatus and
     * getWaitService.
     */
    override fun getCleanerAllocation(): Int {
        return 1
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun getStatus(): Int {
        return 10
    }

    override fun getWaitService(): Int {
        return 0
    }

    /**
     * Serialises the current mOrderId and mCleanerIdList to JSON, so both must be set first; the
     * bus handler sets both before it calls the presenter.
     */
    override fun getAllocationBody(): RequestBody {
        val body = AllocationCleanerBody(mOrderId, mCleanerIdList)
        val postInfoStr = Gson().toJson(body)
        val JSON = "application/json;charset=utf-8".toMediaTypeOrNull()
        return postInfoStr.toRequestBody(JSON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the RxBus subscription so events posted after destruction no longer reach this
        // fragment.
        mCompositeDisposable.clear()
    }
}
