/*
 * Lets a manager search orders by keyword and open one from the results. The search button checks
 * that the keyword is not blank, then calls onRefresh. Pull-to-refresh also calls onRefresh.
 * onRefresh passes the stored cleaner_id and the trimmed keyword to the presenter, which gets this
 * activity as its view. The overridden view methods are where results, errors and loading state
 * come back. Results refill the list shown by the adapter. Tapping a row opens
 * ManagerOrderDetailActivity for that order.
 */
package com.jaldalio.clean.manager.view.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.SearchOrderBean
import com.jaldalio.clean.manager.p.activity.order.OrderSearchActivityPresenter
import com.jaldalio.clean.manager.p.activity.order.OrderSearchActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.order.OrderSearchActivityView
import com.jaldalio.clean.manager.view.adapter.SearchManagerOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.activity_order_search.*

@Suppress("DEPRECATION")
class OrderSearchActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, OrderSearchActivityView {
    private lateinit var mSearchOrderAdapter: SearchManagerOrderAdapter
    // Starts empty and is cleared and refilled in place on each successful search, not replaced.
    private val mOrderList = ArrayList<SearchOrderBean>()
    private lateinit var mSearchActivityPresenter: OrderSearchActivityPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search)
        initView()
        // Must run after initView, because it uses mSearchOrderAdapter, which is lateinit and set
        // there; calling it first would throw UninitializedPropertyAccessException.
        initClick()
    }

    private fun initView() {
        //设置透明的状态栏
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        //初始化refresh header
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))


        recyclerView.layoutManager = LinearLayoutManager(this)
        mSearchOrderAdapter = SearchManagerOrderAdapter()
        recyclerView.adapter = mSearchOrderAdapter
        mSearchOrderAdapter.setNewData(mOrderList)

        // The activity passes itself as the view, so the presenter can call the callbacks below.
        mSearchActivityPresenter = OrderSearchActivityPresenterImpl(this)
    }

    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }

        //搜索订单
        RxView.clicks(search)
                .subscribe {
                    if (isVerify()) {
                        // Pull-to-refresh calls onRefresh directly without this check, so only the
                        // button path rejects a blank keyword.
                        onRefresh()
                    }
                }

        mSearchOrderAdapter.setOnItemClickListener { _, _, position ->
            var item = mSearchOrderAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(this, ManagerOrderDetailActivity::class.java)
                // Sent as a Long under "orderId", the same key and type NeglectRefundActivity
                // reads with getLongExtra.
                intent.putExtra("orderId", item.id.toLong())
                startActivity(intent)
            }
        }
    }

    private fun isVerify(): Boolean {
        // Input is trimmed first, so "   " becomes "" and is rejected with a toast.
        return if (edt_search.text.toString().trim().isNullOrBlank()) {
            val toast = Toast.makeText(this, getString(R.string.manager_please_input_search_text), Toast.LENGTH_SHORT)
            toast.show()
            false
        } else {
            true
        }
    }

    override fun getSearchManagerOrderListSuccess(result: BaseModel<List<SearchOrderBean>>) {
        val searchOrderListInfo = result.info
        // Clearing happens before the null check, so a null info empties the list; five old rows
        // followed by a null result leaves zero rows.
        mOrderList.clear()
        if (searchOrderListInfo != null) {
            mOrderList.addAll(searchOrderListInfo)
        }
        mSearchOrderAdapter.notifyDataSetChanged()
    }

    override fun getManagerId(): String {
        // Returns "" when no cleaner_id is stored; the refund screen reads the same key.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getKeyword(): String {
        return edt_search.text.toString().trim()
    }

    override fun onRefresh() {
        // The keyword is read from the field at call time, so a pull-to-refresh uses whatever text
        // is currently typed.
        mSearchActivityPresenter.getSearchManagerOrderList(getManagerId(), getKeyword())
    }

    override fun getSearchOrderListFailed(message: String?) {
        // A null message shows nothing; the spinner is only stopped through hideLoading.
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
