/*
 * Shows a paged list of income messages for the stored cleaner id, using ChildMessagePresenterImpl
 * and the ChildMessageView callbacks this class implements. A refresh resets the paging state and
 * asks for the first page. Scrolling to the end bumps the page counter and asks again, sending the
 * last loaded row's userBaseIndex as the cursor. Each success appends its rows, or replaces them
 * on the first page, and stores the first row's userBaseIndex under "income_base_Index", which
 * MessageActivity reads back. Tapping a row opens IncomeBillDetailActivity with that row's id.
 */
package com.jaldalio.clean.cleaner.view.activity.message

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenter
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.message.ChildMessageView
import com.jaldalio.clean.cleaner.view.activity.wallet.IncomeBillDetailActivity
import com.jaldalio.clean.cleaner.view.adapter.IncomeMessageAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

/**
 * 收入消息
 */
class IncomeMessageActivity: BaseActivity(), SwipeRefreshLayout.OnRefreshListener, ChildMessageView {

    private lateinit var mMessagePresenter: ChildMessagePresenter
    private lateinit var mMessageAdapter: IncomeMessageAdapter
    private val mMessageList = ArrayList<ChildMessageBean>()
    /**
     * Counts load-more pages since the last refresh. At 0 the next success replaces the list
     * instead of appending, and a failure is not passed to the load-more footer.
     */
    private var mIndex = 0
    /**
     * Cursor sent as the index argument: the userBaseIndex of the last loaded row, reset to 0 on
     * refresh.
     */
    private var mIncomeIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_income_message)
        // initView must run first because it assigns the lateinit adapter and presenter that
        // initClick uses; reading them earlier throws.
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        mMessageAdapter = IncomeMessageAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mMessageAdapter
        mMessageAdapter.setNewData(mMessageList)
        mMessageAdapter.emptyView = initEmptyView()
        // Created before the onRefresh call below, which uses it.
        mMessagePresenter = ChildMessagePresenterImpl(this)
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        mMessageAdapter.setOnLoadMoreListener({
            // This only marks the request as a later page; the position sent comes from getIndex,
            // that is, mIncomeIndex.
            mIndex++
            mMessagePresenter.getChildMessageList(getCleanerId(), getType(), getIndex(), getCount())
        }, findViewById<RecyclerView>(R.id.recyclerView))

        mMessageAdapter.setOnItemClickListener { _, _, position ->
            val item = mMessageAdapter.getItem(position)
            item?.let {
                val intent = Intent(this, IncomeBillDetailActivity::class.java)
                intent.putExtra("billId", item.id)
                startActivity(intent)
            }
        }
    }

    override fun onRefresh() {
        mIndex = 0
        mIncomeIndex = 0
        mMessagePresenter.getChildMessageList(getCleanerId(), getType(), getIndex(), getCount())
    }

    override fun getMessageListSuccess(result: BaseModel<List<ChildMessageBean>>) {
        result.info?.let {
            // A non-empty page lets the adapter offer another load-more, while an empty one ends
            // paging.
            if(it.isNotEmpty()) {
                mMessageAdapter.loadMoreComplete()
            } else {
                mMessageAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mMessageList.clear()
            }
            mMessageList.addAll(it)
            if(mMessageList.size > 0) {
                // For example, after rows with userBaseIndex 30 down to 21, the next request sends
                // 21.
                mIncomeIndex = mMessageList[mMessageList.size - 1].userBaseIndex
                // Row 0 is the first row of the list; the stored value feeds MessageActivity's
                // getIncomeBaseIndex.
                PreferencesUtils.saveValue("income_base_Index", mMessageList[0].userBaseIndex)
            }
        }
        // Also runs when info is null, which leaves the list and the paging footer as they were.
        mMessageAdapter.notifyDataSetChanged()
    }

    private fun initEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.empty_layout,null)
        return emptyView
    }

    override fun getMessageListFailed(message: String?) {
        // Only a load-more request has a footer to mark as failed; a refresh failure just shows
        // the toast.
        if (mIndex > 0) mMessageAdapter.loadMoreFail()
        message?.let {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getCleanerId(): String {
        // Returns an empty string when no cleaner id has been stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getIndex(): Int {
        return mIncomeIndex
    }

    override fun getCount(): Int {
        return 10
    }

    override fun getType(): Int {
        // Message type sent to the presenter; MessageActivity opens this screen for msgType 2.
        return 2
    }

    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
    }
}
