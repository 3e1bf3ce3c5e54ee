/*
 * Lists the resources attached either to a cleaning record or to a compensation entry, chosen by
 * which id the launching intent carries. Both ids are handed to the presenter on every refresh,
 * and either or both may be null. The success callback refills the list the adapter was given at
 * start-up. The swipe spinner serves as the loading indicator, and the back icon closes the
 * screen.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.bean.OrderResourceBean
import com.jaldalio.clean.cleaner.p.activity.order.OrderResourceActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.order.OrderResourceActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.OrderResourceActivityView
import com.jaldalio.clean.cleaner.view.adapter.OrderResourceAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class OrderResourceActivity: BaseActivity(), SwipeRefreshLayout.OnRefreshListener, OrderResourceActivityView {
    private lateinit var mOrderResourceAdapter: OrderResourceAdapter
    /**
     * Stays null unless the intent has the "cleanProjectRecordId" extra, and is passed to the
     * presenter as is.
     */
    private var cleanProjectRecordId: Long? = null
    private var compensationId: Long? = null
    private var mId: Long = 0
    private lateinit var mOrderResourceActivityPresenter: OrderResourceActivityPresenter
    /**
     * Given to the adapter once in initView; refreshes clear and refill this same list, so it must
     * not be replaced by a new instance.
     */
    private var mOrderList: ArrayList<OrderResourceBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_resource)
        initView()
        initClick()
    }

    private fun initView() {
        // the screen is opened either for a cleaning record or for a compensation
        if (intent.hasExtra("cleanProjectRecordId")) {
            cleanProjectRecordId = intent.getLongExtra("cleanProjectRecordId", 0)
            title = "保洁资源信息"
        }
        if (intent.hasExtra("compensationId")) {
            compensationId = intent.getLongExtra("compensationId", 0)
            title = "客赔资源信息"
        }
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar));
        StatusBarUtil.setDarkMode(this);
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mOrderResourceAdapter = OrderResourceAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mOrderResourceAdapter
        mOrderResourceAdapter.setNewData(mOrderList)
        mOrderResourceActivityPresenter = OrderResourceActivityPresenterImpl(this)
        // Must follow the presenter assignment, since onRefresh reads the lateinit presenter
        // field.
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back))
            .subscribe {
                onBackPressed()
            }
    }

    /**
     * Sends both ids each time; when opened from the compensation list this is null for the record
     * id and the tapped entry's id for the compensation.
     */
    override fun onRefresh() {
        mOrderResourceActivityPresenter.getOrderResourceList(cleanProjectRecordId, compensationId)
    }

    /**
     * A null result keeps the previous rows; a non-null one, even an empty list, replaces them all
     * before the adapter is notified.
     */
    override fun getOrderResourceListSuccess(result: List<OrderResourceBean>?) {
        if (result != null) {
            mOrderList.clear()
            result?.let { data -> mOrderList.addAll(data) }
            mOrderResourceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null message shows nothing and the list is left as it was.
     */
    override fun getOrderResourceListFailed(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * Reads the search field on every call and trims surrounding whitespace.
     */
    override fun getKey(): String {
        return findViewById<AppCompatEditText>(R.id.edt_search).text.toString().trim()
    }

    /**
     * Sets the pull-to-refresh spinner directly, so it shows for refreshes started in code as well
     * as by a pull gesture.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    fun getId(): Long {
        return mId
    }
}
