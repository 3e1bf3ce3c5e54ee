/*
 * Shows a paged list of completed orders, with pull-to-refresh, load-more and a tap-through to
 * order details. onActivityCreated sets up the views and the presenter, then onRefresh asks the
 * presenter for the first page. The presenter answers through getWorkOrderListSuccess or
 * getWorkOrderListFailed, and toggles the spinner through showLoading and hideLoading. Paging
 * works by cursor: mLastId holds the id of the last loaded item and goes out with each request,
 * while mIndex tells a first page (replace the list) from a later one (append to it). mOrderList
 * is given to the adapter once; after that it is changed in place and followed by
 * notifyDataSetChanged.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.CompletedOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_completed_order.*

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CompletedOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CompletedOrderFragment : Fragment(), WorkOrderFragmentView, SwipeRefreshLayout.OnRefreshListener {

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    //订单id
    private var mOrderId: Long = 0L;
    //最后一条id
    private var mLastId: Long = 0
    //当前索引
    private var mIndex: Int = 0;
    //完成订单Adapter
    private lateinit var mCompletedOrderAdapter: CompletedOrderAdapter;
    //订单列表
    private val mOrderList: ArrayList<OrderInfoBean> = ArrayList();
    //订单列表请求
    private lateinit var mWorkOrderFragmentPresenter: WorkOrderFragmentPresenter;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_completed_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView();
        initClick();
    }

    /**
     * 初始化view
     */
    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        recyclerView.layoutManager = LinearLayoutManager(activity);
        mCompletedOrderAdapter = CompletedOrderAdapter();
        recyclerView.adapter = mCompletedOrderAdapter;
        mCompletedOrderAdapter.setNewData(mOrderList);
        mCompletedOrderAdapter.emptyView = initEmptyView();

        // The presenter is created before onRefresh because onRefresh uses this lateinit field,
        // and reading it unassigned throws UninitializedPropertyAccessException.
        mWorkOrderFragmentPresenter = WorkOrderFragmentPresenterImpl(this);
        onRefresh();
    }

    /**
     * 初始化点击监听
     */
    private fun initClick() {
        //设置加载更多回调
        mCompletedOrderAdapter.setOnLoadMoreListener({
            // Raising the index first makes the coming success append rather than clear; the
            // request sends the current mLastId as its cursor.
            mIndex += 1;
            mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId());
        }, recyclerView);
        //设置item转到详情
        mCompletedOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val orderInfoBean = mCompletedOrderAdapter.getItem(position);
            // getItem can return null for a position outside the data, so no detail screen opens
            // then.
            if (orderInfoBean != null) {
                val intent: Intent = Intent(activity, OrderDetailActivity::class.java);
                // OrderDetailActivity receives the order id under the extra key "orderId".
                intent.putExtra("orderId", orderInfoBean.id);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化空数据显示
     */
    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null);
    }

    /**
     * 刷新数据
     */
    override fun onRefresh() {
        // Resetting both values makes the next success clear the list, and makes the request start
        // from the beginning rather than after the old cursor.
        mIndex = 0;
        mLastId = 0
        mWorkOrderFragmentPresenter.getWorkOrderList(getCleanerId(), getStatus(), getLastId());
    }

    /**
     * 获取订单列表成功
     */
    override fun getWorkOrderListSuccess(result: List<OrderInfoBean>?) {
        if (result != null) {

            // A non-empty page keeps load-more active; an empty page calls loadMoreEnd, which
            // stops further load-more calls.
            if (result.isNotEmpty()) {
                mCompletedOrderAdapter.loadMoreComplete();
            } else {
                mCompletedOrderAdapter.loadMoreEnd();
            }
            // Only the first page clears old rows, so a refresh replaces the data while load-more
            // pages add to it.
            if (mIndex == 0) {
                mOrderList.clear();
            }
            mOrderList.addAll(result);
            //赋值最后一个数据id
            if (mOrderList.size > 0) {
                // For example, if the list now holds ids 31, 27, 20, mLastId becomes 20 and the
                // next load-more sends 20. An empty page leaves mLastId unchanged.
                mLastId = mOrderList[mOrderList.size - 1].id
            }

        } else {
            // A null result is handled like an empty page and ends load-more.
            mCompletedOrderAdapter.loadMoreEnd();
        }
        mCompletedOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 获取订单列表失败
     */
    override fun getWorkOrderListFailed(message: String?) {
        // The footer is marked failed only for a load-more request; a failed first page only shows
        // the message.
        if (mIndex > 0) mCompletedOrderAdapter.loadMoreFail()
        // With a null message no toast is shown.
        message?.apply {
            val toast = Toast.makeText(activity, this, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no cleaner id has been stored.
        return PreferencesUtils.getString("cleaner_id", "");
    }

    override fun getLongitude(): Double {
        val longitude = PreferencesUtils.getString("longitude", "");
        if (longitude.isBlank()) {
            return 0.0;
        }
        return longitude.toDouble()
    }

    override fun getLatitude(): Double {
        val latitude = PreferencesUtils.getString("latitude", "");
        if (latitude.isBlank()) {
            return 0.0;
        }
        return latitude.toDouble()
    }

    override fun getStatus(): Int {
        // A fixed status code sent with every list request from this fragment.
        return 8;
    }

    override fun getWaitService(): Int {
        return 1;
    }

    override fun getLastId(): Long {
        return mLastId
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true;
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false;
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, for example after returning from
        // OrderDetailActivity.
        onRefresh();
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CompletedOrderFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                CompletedOrderFragment().apply {
                    // onCreate reads these two strings back from the arguments bundle.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
