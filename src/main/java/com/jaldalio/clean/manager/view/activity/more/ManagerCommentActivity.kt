/*
 * Shows a pull-to-refresh, paged list of comments for the manager whose id is stored under
 * cleaner_id. A refresh resets the paging state and asks the presenter for the first page with
 * last id 0. Each load-more asks for the next page, using the id of the last comment held. The
 * presenter answers through the success, failure and loading callbacks, which update mCommentList,
 * the adapter's load-more state and the refresh spinner.
 */
package com.jaldalio.clean.manager.view.activity.more

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.manager.p.activity.more.ManagerCommentActivityPresenter
import com.jaldalio.clean.manager.p.activity.more.ManagerCommentActivityPresenterImpl
import com.jaldalio.clean.manager.v.activity.more.ManagerCommentActivityView
import com.jaldalio.clean.manager.view.adapter.ManagerCommentAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_manager_comment.*

class ManagerCommentActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    ManagerCommentActivityView {

    private lateinit var mManagerCommentActivityPresenter: ManagerCommentActivityPresenter
    private val mCommentList = ArrayList<CommentBean>()
    private lateinit var mCommentAdapter: ManagerCommentAdapter
    // Zero means the next successful response is a first page and replaces the list; above zero,
    // results are appended.
    private var mIndex = 0
    // Paging cursor sent with each request: the id of the last comment in mCommentList, or 0
    // before any data and after a refresh.
    private var mLastId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_comment)
        initView()
        intClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd))
        recyclerView.layoutManager = LinearLayoutManager(this)
        mCommentAdapter = ManagerCommentAdapter()
        recyclerView.adapter = mCommentAdapter
        mCommentAdapter.setNewData(mCommentList)
        mCommentAdapter.emptyView = initEmptyView()
        // The presenter must exist before onRefresh calls it, so these two lines keep this order;
        // intClick also runs after initView because it uses mCommentAdapter.
        mManagerCommentActivityPresenter = ManagerCommentActivityPresenterImpl(this)
        onRefresh()
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun intClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        mCommentAdapter.setOnLoadMoreListener({
            mIndex++
            mManagerCommentActivityPresenter.getManagerCommentList(getManagerId(), getLastId())
        }, recyclerView)
    }

    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mManagerCommentActivityPresenter.getManagerCommentList(getManagerId(), getLastId())
    }

    // For example, if a first page's last item has id 7, mLastId becomes 7 and the next load-more
    // passes 7. An empty page ends load-more. A null info skips every list change but still
    // notifies the adapter.
    override fun getManagerCommentListSuccess(result: BaseModel<List<CommentBean>>) {
        result.info?.let {
            if (it.isNotEmpty()) {
                mCommentAdapter.loadMoreComplete()
            } else {
                mCommentAdapter.loadMoreEnd()
            }
            if (mIndex == 0) {
                mCommentList.clear()
            }
            mCommentList.addAll(it)
            if (mCommentList.size > 0) {
                mLastId = mCommentList[mCommentList.size - 1].id
            }
        }
        mCommentAdapter.notifyDataSetChanged()
    }

    // Only a later page tells the adapter that load-more failed; a failed refresh just shows the
    // message, if there is one.
    override fun getManagerCommentListFailed(message: String?) {
        if (mIndex != 0) {
            mCommentAdapter.loadMoreFail()
        }
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Int {
        return mLastId
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
