/*
 * Shows a cleaner's order messages as a paged list with pull-to-refresh and load-more. onRefresh
 * and the adapter's load-more listener both ask ChildMessagePresenter for a page, passing the
 * cleaner id from preferences, type 1, the current cursor and a page size of 10. The presenter
 * answers through getMessageListSuccess or getMessageListFailed, and drives the swipe spinner
 * through showLoading and hideLoading. Tapping a message opens OrderDetailActivity for the order
 * it refers to.
 */
package com.jaldalio.clean.cleaner.view.activity.message

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenter
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.message.ChildMessageView
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.OrderMessageAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_order_message.*
import org.jetbrains.anko.toast

class OrderMessageActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,ChildMessageView {

    /**
     * Counts load-more requests since the last refresh; the code only tests it against zero, to
     * tell a refresh response (replace the list) from a load-more one (append).
     */
    private var mIndex = 0
    /**
     * Cursor sent as the index argument of each request; reset to 0 on refresh.
     */
    private var mOrderIndex = 0
    private lateinit var mMessageAdapter : OrderMessageAdapter
    private lateinit var mMessagePresenter : ChildMessagePresenter
    /**
     * Backing list handed to the adapter in initView; a refresh clears it and a load-more appends
     * to it.
     */
    private val mMessageList = ArrayList<ChildMessageBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_message)
        // initView must run first, because initClick uses mMessageAdapter, which is lateinit and
        // only set in initView.
        initView()
        initClick()
    }

    private fun initView(){
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,toolbar)
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mMessageAdapter = OrderMessageAdapter()
        recyclerView.adapter = mMessageAdapter
        mMessageAdapter.setNewData(mMessageList)
        mMessageAdapter.setEmptyView(initEmptyView())
        // The presenter must exist before the onRefresh call below fires the first request.
        mMessagePresenter = ChildMessagePresenterImpl(this)
        onRefresh()
    }

    private fun initClick(){
        RxView.clicks(icon_back).subscribe { onBackPressed() }
        mMessageAdapter.setOnLoadMoreListener({
            // Marks the coming response as a load-more so it is appended; the position actually
            // sent is still the mOrderIndex cursor.
            mIndex++
            mMessagePresenter.getChildMessageList(getCleanerId(),getType(),getIndex(),getCount())
        },recyclerView)
        mMessageAdapter.setOnItemClickListener { _, _, position ->
            mMessageAdapter.getItem(position)?.let {
                // Passes the tapped item's dataReference as a Long under the "orderId" extra.
                startActivity(Intent(this, OrderDetailActivity::class.java).putExtra("orderId", it.dataReference.toLong()))
            }
        }
    }

    override fun onRefresh() {
        mIndex = 0
        mOrderIndex = 0
        mMessagePresenter.getChildMessageList(getCleanerId(),getType(),getIndex(),getCount())
    }

    override fun getMessageListSuccess(result: BaseModel<List<ChildMessageBean>>) {
        result.info?.let {
            // An empty page ends load-more, so the adapter stops asking for further pages.
            if (it.isNotEmpty()) {
                mMessageAdapter.loadMoreComplete()
            } else {
                mMessageAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mMessageList.clear()
            }
            mMessageList.addAll(it)
            if(mMessageList.size > 0){
                // Example: if the first item has userBaseIndex 50 and the last has 41, the next
                // load-more sends 41 and 50 is stored under "order_base_index".
                mOrderIndex = mMessageList[mMessageList.size - 1].userBaseIndex
                PreferencesUtils.saveValue("order_base_index",mMessageList[0].userBaseIndex)
            }
        }
        // Also runs when info is null, which redraws an unchanged list.
        mMessageAdapter.notifyDataSetChanged()
    }

    private fun initEmptyView(): View{
        return layoutInflater.inflate(R.layout.empty_layout,null)
    }

    override fun getMessageListFailed(message: String?) {
        // Only a failed load-more resets the adapter's load-more state; a failed refresh just
        // shows the message.
        if (mIndex > 0) mMessageAdapter.loadMoreFail()
        message?.let { toast(it) }
    }

    override fun getCleanerId(): String {
        // Falls back to an empty id when none is stored.
        return PreferencesUtils.getString("cleaner_id","")
    }

    // Paging cursor: userBaseIndex of the last loaded message
    override fun getIndex(): Int {
        return mOrderIndex
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun getCount(): Int {
        // Page size sent with every request.
        return 10
    }

    override fun getType(): Int {
        // Type value sent with every request; PunishmentMessageActivity sends 3 instead.
        return 1
    }
}
