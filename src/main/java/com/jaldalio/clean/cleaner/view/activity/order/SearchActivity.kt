/*
 * Searches the cleaner's orders by keyword, lists the matches and opens an order's detail page
 * when one is tapped. The adapter is handed mOrderList once, and each result is written into that
 * same list before the adapter is notified. Both the search button, after isVerify passes, and
 * pull-to-refresh go through onRefresh, which sends the stored cleaner id and the trimmed keyword
 * to the presenter. The loading callbacks reuse the refresh spinner.
 */
package com.jaldalio.clean.cleaner.view.activity.order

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
import com.jaldalio.clean.cleaner.p.activity.order.SearchActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.SearchActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.SearchActivityView
import com.jaldalio.clean.cleaner.view.adapter.SearchOrderAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 描述: 搜索订单
 */
class SearchActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener, SearchActivityView {

    private lateinit var mSearchActivityPresenter: SearchActivityPresenter

    private lateinit var mSearchOrderAdapter: SearchOrderAdapter

    // Given to the adapter in initView; later results are cleared and added into this same
    // instance, not assigned as a new list.
    private var mOrderList = arrayListOf<SearchOrderBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        initView()
        initClick()

    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mSearchOrderAdapter = SearchOrderAdapter()
        recyclerView.adapter = mSearchOrderAdapter
        mSearchOrderAdapter.setNewData(mOrderList)
        mSearchActivityPresenter = SearchActivityPresenterImpl(this)

    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        RxView.clicks(search).subscribe {
            if (isVerify()) {
                onRefresh()
            }
        }

        //item点击
        mSearchOrderAdapter.setOnItemClickListener { _, _, position ->
            mSearchOrderAdapter.getItem(position)?.let {
                val intent = Intent(this@SearchActivity, OrderDetailActivity::class.java)
                // Sent as a Long under "orderId", the same key and type that OrderSeekHelpActivity
                // reads with getLongExtra.
                intent.putExtra("orderId", it.id.toLong())
                startActivity(intent)
            }

        }

    }

    private fun isVerify(): Boolean {
        // Checks the same trimmed text that getKey sends, so input made only of spaces is refused
        // with a toast.
        if (edt_search.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.please_input_search_text), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    // Reached from the verified search button and also straight from a swipe, which skips the
    // blank check.
    override fun onRefresh() {
        mSearchActivityPresenter.getSearchOrderList(getCleanerId(), getKey())


    }

    override fun getSearchOrderListSuccess(result: BaseModel<List<SearchOrderBean>>) {
        // The outer let is not a safe call, so the list is cleared even when info is null; a null
        // result therefore empties the list.
        result.info.let {
            mOrderList.clear()
            it?.let {
                mOrderList.addAll(it)
            }

        }
        // A single full notify follows the replace, whether the new list is empty or not.
        mSearchOrderAdapter.notifyDataSetChanged()
    }

    override fun getSearchOrderListFailed(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // Gives "" when no cleaner id has been stored, and that value goes to the presenter
        // unchanged.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getKey(): String {
        return edt_search.text.toString().trim()
    }

    override fun showLoading() {
        // Since loading shares the swipe spinner, it also spins for searches started from the
        // button.
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
