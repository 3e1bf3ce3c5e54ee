/*
 * Shows the cleaners available for one order, lets the manager pick them, and hands the picked ids
 * back through RxBus. initView reads the intent extras, binds the list to the adapter and calls
 * onRefresh, which asks the presenter for cleaners. The presenter answers through
 * getCleanerListSuccess or getCleanerListFailed and drives the spinner with showLoading and
 * hideLoading. Each pick is kept in the isCheck flag of a CleanerBean in mCleanerList, the same
 * list the adapter shows. initView must run before initClick, because initClick sets a listener on
 * the lateinit adapter that initView creates.
 */
package com.jaldalio.clean.manager.view.activity.order

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.event.AllocationCleanerEvent
import com.jaldalio.clean.manager.p.activity.order.AllocationCleanerActivityPresenter
import com.jaldalio.clean.manager.p.activity.order.AllocationCleanerActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.order.AllocationCleanerActivityView
import com.jaldalio.clean.manager.view.adapter.AllocationCleanerAdapter
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_allocation_cleaner.*
import java.util.concurrent.TimeUnit

class AllocationCleanerActivity : BaseActivity(), AllocationCleanerActivityView, OnRefreshListener {

    private lateinit var mAllocationCleanerActivityPresenter: AllocationCleanerActivityPresenter
    private lateinit var mAllocationCleanerAdapter: AllocationCleanerAdapter
    /**
     * Product type from the intent: 5 allows several cleaners to be checked, and any other value
     * (0 when the extra is absent) allows at most one.
     */
    private var mProductType = 0
    private var type = 0

    /**
     * Handed to the adapter once in initView and afterwards only changed in place, so clear,
     * addAll and notifyDataSetChanged are enough to update the rows on screen.
     */
    private val mCleanerList = ArrayList<CleanerBean>()

    /**
     * Returned unchanged inside AllocationCleanerEvent when the choice is confirmed.
     */
    private var mTAG: String = ""
    private var mTitle: String = ""
    private var mOrderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allocation_cleaner)
        initView()
        initClick()
    }

    private fun initView() {
        mProductType = intent.getIntExtra("product_type",0)
        type = intent.getIntExtra("type",0)
        // "tag" and "title" must be present in the intent; a missing one throws here,
        // before any view is set up.
        mTAG = intent.getStringExtra("tag")!!
        mTitle = intent.getStringExtra("title")!!
        // The order id arrives as a Long and is kept as text for getOrderNo; with no "OrderId"
        // extra it becomes "0".
        mOrderId = intent.getLongExtra("OrderId", 0L).toString()
        header_title.text = mTitle
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAllocationCleanerAdapter = AllocationCleanerAdapter()
        recyclerView.adapter = mAllocationCleanerAdapter
        mAllocationCleanerAdapter.setNewData(mCleanerList)
        // The presenter must exist before onRefresh runs on the next line, because that call
        // starts the first load.
        mAllocationCleanerActivityPresenter = AllocationCleanerActivityPresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(close_image).subscribe {
            finish()
        }

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap cannot post the event twice.
        RxView.clicks(confirm).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            if (getCleanerIdList().size > 0) {
                // Sends the ids just rebuilt by getCleanerIdList together with mTAG, then closes
                // the screen.
                RxBus.post(AllocationCleanerEvent(mCleanerIdList, mTAG))
                finish()
            } else {
                Toast.makeText(this, getString(R.string.you_have_not_chosen_cleaner), Toast.LENGTH_SHORT).show()
            }
        }

        mAllocationCleanerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAllocationCleanerAdapter.getItem(position)
            JLog.e("怎么没有反应啊=== ${item?.name}")
            if (item != null) {
                when (view.id) {
                    R.id.image_checkbox -> {
                        JLog.e("怎么没有反应啊=== 我点击这个图标了${item.isCheck}")
                        // Product type 5 allows choosing several cleaners, the others only one
                        if (mProductType == 5) {
                            item.isCheck = !item.isCheck
                        } else {
                            // In single-select mode, tapping the checked item unchecks it and
                            // leaves none chosen, while tapping another first clears every item;
                            // so with A checked, tapping B leaves only B checked.
                            if (item.isCheck) {
                                item.isCheck = false
                            } else {
                                mCleanerList.forEach { it.isCheck = false }
                                item.isCheck = true
                            }
                        }
                        // A full refresh, since in single-select mode several rows can change at
                        // once.
                        mAllocationCleanerAdapter.notifyDataSetChanged()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private val mCleanerIdList = ArrayList<String>()

    /**
     * Collects the ids of checked cleaners in list order; with none checked it returns an empty
     * list, and confirm then shows a toast instead of posting.
     */
    private fun getCleanerIdList(): ArrayList<String> {
        mCleanerIdList.clear()
        mCleanerList.forEach {
            if (it.isCheck) {
                mCleanerIdList.add(it.id)
            }
        }
        return mCleanerIdList
    }

    override fun onRefresh() {
        // Runs on first load and on pull-to-refresh; the manager id comes from the "cleaner_id"
        // preference and is empty when that was never saved.
        mAllocationCleanerActivityPresenter.getCleanerList(getManagerId(),getOrderNo())
    }

    /**
     * Replaces the whole list, so earlier checks are dropped; a null info leaves the list empty.
     */
    override fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>) {
        val info = result.info
        mCleanerList.clear()
        if (info != null) {
            mCleanerList.addAll(info)
        }
        mAllocationCleanerAdapter.notifyDataSetChanged()
    }

    override fun getCleanerListFailed(message: String?) {
        message?.let {
            Toast.makeText(this,it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 经理Id
     */
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id", "")

    /**
     * 订单编号
     */
    override fun getOrderNo(): String = mOrderId

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Adds the close animation; the close icon, confirm and the back key all end here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_close)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.activity_close)
    }

    /**
     * Consumes the back key and routes it through finish, so it gets the same close animation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
