/*
 * Shows the current cleaner's comments with pull-to-refresh and load-more paging. Paging is keyed
 * by mLastId, the id of the last loaded comment. A refresh resets it to 0, and each successful
 * page moves it to the id of the new last row. mIndex separates a first page (0, which replaces
 * the list) from later pages (above 0, which are appended). The presenter reports back through
 * getCommentListSuccess and getCommentListFailed and drives the swipe spinner through showLoading
 * and hideLoading.
 */
package com.jaldalio.clean.cleaner.view.activity.me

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
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.cleaner.p.activity.me.CommentActivityPresenter
import com.jaldalio.clean.cleaner.p.activity.me.CommentActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.me.CommentActivityView
import com.jaldalio.clean.cleaner.view.adapter.CommentAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class CommentActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CommentActivityView {

    /**
     * This list is handed to the adapter in initView. Later it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private var mCommentList = ArrayList<CommentBean>()
    private lateinit var mCommentAdapter: CommentAdapter
    /**
     * The paging cursor sent with each request; 0 means start from the beginning.
     */
    private var mLastId = 0
    /**
     * 0 marks a refresh or the first load; each load-more raises it by one.
     */
    private var mIndex = 0

    private lateinit var mCommentActivityPresenter : CommentActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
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
        mCommentAdapter = CommentAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mCommentAdapter
        mCommentAdapter.setNewData(mCommentList)
        mCommentAdapter.setEmptyView(initEmptyView())

        // The presenter must exist before onRefresh below sends the first request.
        mCommentActivityPresenter = CommentActivityPresenterImpl(this)

        onRefresh()
    }

    private fun initEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_layout, null)
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe { onBackPressed() }
        mCommentAdapter.setOnLoadMoreListener(
            {
                // mIndex is raised before the request so the response is appended rather than
                // replacing the list.
                mIndex ++
                mCommentActivityPresenter.getCommentList(getCleanerId(), getLastId())
            }, findViewById<RecyclerView>(R.id.recyclerView))
    }

    /**
     * Resetting both fields makes the next response replace the whole list, starting from cursor
     * 0.
     */
    override fun onRefresh() {
        mIndex = 0
        mLastId = 0
        mCommentActivityPresenter.getCommentList(getCleanerId(), getLastId())
    }

    override fun getCommentListSuccess(result: BaseModel<List<CommentBean>>) {
        val info = result.info
        if (info != null) {
            // An empty page calls loadMoreEnd, which stops further load-more requests; a non-empty
            // page calls loadMoreComplete so the next one can be triggered.
            if (info.isNotEmpty()){
                mCommentAdapter.loadMoreComplete()
            } else {
                mCommentAdapter.loadMoreEnd()
            }
            // Clearing only when mIndex is 0 makes a refresh replace old rows, while later pages
            // are appended.
            if (mIndex == 0) {
                mCommentList.clear()
            }
            mCommentList.addAll(info)
            if (mCommentList.size > 0)
                // For example, if a page ends with a comment whose id is 28, the next load-more
                // sends 28 as the last id.
                mLastId = mCommentList[mCommentList.size - 1].id
        }
        // This runs even when info is null, so the list is redrawn with its current rows.
        mCommentAdapter.notifyDataSetChanged()
    }

    override fun getCommentListFailed(message: String?) {
        // Only a failed load-more resets the adapter's footer; a failed refresh just shows the
        // message.
        if (mIndex > 0) mCommentAdapter.loadMoreFail()
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun getLastId(): Int {
        return mLastId
    }

    /**
     * Loading is shown with the swipe-refresh spinner, so the first load and load-more requests
     * also display it.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
