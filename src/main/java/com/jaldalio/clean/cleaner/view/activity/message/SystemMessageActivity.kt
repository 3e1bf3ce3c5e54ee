/*
 * Shows a paged list of messages that the presenter loads, with pull-to-refresh and load-more.
 * onRefresh resets both counters and requests the first page, and load-more raises mIndex and
 * requests again. The presenter calls back getMessageListSuccess, which replaces or extends
 * mMessageList and then notifies the adapter. The index sent with each request comes from
 * getIndex, which returns the userBaseIndex of the last loaded message rather than a page number.
 * The first message's userBaseIndex is also saved under "notify_base_index".
 */
package com.jaldalio.clean.cleaner.view.activity.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenter
import com.jaldalio.clean.cleaner.p.activity.message.ChildMessagePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.message.ChildMessageView
import com.jaldalio.clean.cleaner.view.adapter.SystemMessageAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_system_message.*

class SystemMessageActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, ChildMessageView {

    // This one list instance is passed to the adapter in initView and is only mutated in place
    // after that, never reassigned.
    private var mMessageList = ArrayList<ChildMessageBean>()
    private lateinit var mMessageAdapter: SystemMessageAdapter
    private lateinit var mMessagePresenter: ChildMessagePresenter
    // When this is zero, the next successful result replaces the list; any higher value makes the
    // result append.
    private var mIndex = 0
    // This is the cursor sent as the request index: 0 on refresh, then the userBaseIndex of the
    // last loaded message.
    private var mSystemIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_message)

        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(
            Color.rgb(
                47, 223, 189
            )
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        mMessageAdapter = SystemMessageAdapter()
        recyclerView.adapter = mMessageAdapter
        // The adapter must exist here because initClick, which runs after initView, attaches its
        // listeners to it.
        mMessageAdapter.setNewData(mMessageList)
        mMessageAdapter.emptyView = initEmptyView()

        mMessagePresenter = ChildMessagePresenterImpl(this)
        // The presenter has to be created first, because onRefresh uses it for the initial load.
        onRefresh()
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }

        mMessageAdapter.setOnLoadMoreListener ( {
            // This only marks the result to be appended; the position actually sent comes from
            // getIndex.
            ++mIndex
            mMessagePresenter.getChildMessageList(getCleanerId(), getType(), getIndex(), getCount())
        }, recyclerView)

        mMessageAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val messageBean = mMessageAdapter.getItem(position)
        }
    }

    override fun onRefresh() {
        // Because mIndex is zero, the next success clears the old items, and a mSystemIndex of 0
        // asks for the list from its start.
        mIndex = 0
        mSystemIndex = 0
        mMessagePresenter.getChildMessageList(getCleanerId(), getType(), getIndex(), getCount())
    }

    override fun getMessageListSuccess(result: BaseModel<List<ChildMessageBean>>) {
        // A null info leaves the list and the load-more state as they were, but the adapter is
        // still notified below.
        result.info?.let {
            // An empty page ends load-more, and any non-empty page keeps it enabled.
            if (it.isNotEmpty()) {
                mMessageAdapter.loadMoreComplete()
            } else {
                mMessageAdapter.loadMoreEnd()
            }

            if (mIndex == 0) {
                mMessageList.clear()
            }
            mMessageList.addAll(it)

            if (mMessageList.size > 0) {
                // For example, if the list holds items with userBaseIndex 50 down to 41, the next
                // request sends 41 and 50 is saved.
                mSystemIndex = mMessageList[mMessageList.size - 1].userBaseIndex
                PreferencesUtils.saveValue("notify_base_index", mMessageList[0].userBaseIndex)
            }
        }
        mMessageAdapter.notifyDataSetChanged()
    }

    private fun initEmptyView(): View {
        val view = layoutInflater.inflate(R.layout.empty_layout, null)
        return view
    }

    override fun getMessageListFailed(message: String?) {
        // Only a failed load-more is reported to the adapter; a failed refresh just shows the
        // message.
        if (mIndex > 0) mMessageAdapter.loadMoreFail()
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        // This returns an empty id when none is stored.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getIndex(): Int {
        return mSystemIndex
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun getCount(): Int {
        return 10
    }

    override fun getType(): Int {
        return 4
    }
}
