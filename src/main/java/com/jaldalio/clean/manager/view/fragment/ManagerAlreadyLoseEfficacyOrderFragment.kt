/*
 * Shows a paged, pull-to-refresh list of manager orders filtered by fixed values, fetched through
 * an order presenter, and opens a detail screen for a tapped order. The fragment is the
 * presenter's view. Refresh and load-more both ask for a page, passing the id of the last loaded
 * order as a cursor. The success callback then replaces or extends the list that backs the
 * adapter. mIndex tells the callbacks whether a reply is a first page or a continuation, so it is
 * set before each request, and initView must run before initClick because the click setup uses the
 * adapter it creates.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.adapter.AlreadyLoseEfficacyOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils

import kotlinx.android.synthetic.main.fragment_manager_order.*

import kotlin.jvm.JvmStatic

class ManagerAlreadyLoseEfficacyOrderFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,OrderFragmentView {
    /**
     * Counts load-more requests since the last refresh; zero means the next success replaces the
     * list instead of appending to it.
     */
    private var mIndex = 0
    private lateinit var mAlreadyLoseEfficacyOrderAdapter: AlreadyLoseEfficacyOrderAdapter
    private val mOrderList = ArrayList<ManagerOrderBean>()
    private lateinit var mOrderFragmentPresenter: OrderFragmentPresenter
    /**
     * Cursor sent as lastId: zero on refresh, then the id of the last order in the list after each
     * success.
     */
    private var mLastId:Long=0
    companion object {
        @JvmStatic
        fun newInstance() = ManagerAlreadyLoseEfficacyOrderFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manager_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager=LinearLayoutManager(activity)
        mAlreadyLoseEfficacyOrderAdapter = AlreadyLoseEfficacyOrderAdapter()
        recyclerView.adapter = mAlreadyLoseEfficacyOrderAdapter
        // The adapter is handed mOrderList itself, so later changes to that list appear once
        // notifyDataSetChanged runs.
        mAlreadyLoseEfficacyOrderAdapter.setNewData(mOrderList)
        mAlreadyLoseEfficacyOrderAdapter.emptyView = initEmptyView()
        // The presenter is created before onRefresh, which uses it at once to fetch the first
        // page.
        mOrderFragmentPresenter=OrderFragmentPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        mAlreadyLoseEfficacyOrderAdapter.setOnLoadMoreListener({
            // Raising mIndex first makes a success append to the list and makes a failure report
            // loadMoreFail.
            mIndex ++
            mOrderFragmentPresenter.getManagerOrderList(getManagerId(),getLastId(),getCleanerAllocation(),getStatus(),getWaitService())
        }, recyclerView)
        mAlreadyLoseEfficacyOrderAdapter.setOnItemClickListener { _, _, position ->
            val order = mAlreadyLoseEfficacyOrderAdapter.getItem(position)
            // The null check skips positions that have no item, so no detail screen opens for
            // them.
            if (order != null) {
                val intent = Intent(activity, ManagerOrderDetailActivity::class.java)
                intent.putExtra("orderId",order.id)
                startActivity(intent)
            }
        }
    }

    private fun initEmptyView(): View {
        val inflate = layoutInflater.inflate(R.layout.empty_layout, null)
        return inflate
    }


    override fun onRefresh() {
        mIndex = 0
        mLastId=0
        mOrderFragmentPresenter.getManagerOrderList(getManagerId(),getLastId(),getCleanerAllocation(),getStatus(),getWaitService())
    }

    override fun getMangerOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>) {
        val data = result.info
        data?.run {
            // An empty page ends paging through loadMoreEnd; a non-empty one lets the adapter ask
            // for the next page.
            if (isNotEmpty()) {
                mAlreadyLoseEfficacyOrderAdapter.loadMoreComplete()
            }else{
                mAlreadyLoseEfficacyOrderAdapter.loadMoreEnd()
            }
            if (mIndex==0){
                mOrderList.clear()
            }
            mOrderList.addAll(this)
            // Example: a page with order ids 9, 7 and 4 sets mLastId to 4, which the next
            // load-more sends; an empty list leaves mLastId unchanged.
            if (mOrderList.size >0){
                mLastId=mOrderList[mOrderList.size -1].id
            }
        }
        // Runs even when info is null, redrawing whatever the list already holds.
        mAlreadyLoseEfficacyOrderAdapter.notifyDataSetChanged()
    }

    override fun getMangerOrderListFailed(message: String?) {
        // Only a failed load-more needs the adapter's retry state; a failed refresh just shows the
        // message, if there is one.
        if (mIndex > 0) {
            mAlreadyLoseEfficacyOrderAdapter.loadMoreFail()
        }
        message?.run {
            val toast = Toast.makeText(activity, this, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Read from preferences under cleaner_id, giving an empty string when the key is absent.
     */
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id","")

    override fun getLastId(): Long = mLastId

    /**
     * These fixed values are the filters sent with every request from this fragment.
     */
    override fun getCleanerAllocation(): Int = 0

    override fun getStatus(): Int =2

    override fun getWaitService(): Int = 0
    /**
     * The presenter drives the refresh spinner through this method and hideLoading.
     */
    override fun showLoading() {
       swipeRefreshLayout.isRefreshing=true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing=false
    }

}
