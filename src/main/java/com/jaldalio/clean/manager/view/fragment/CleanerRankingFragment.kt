/*
 * Shows a pull-to-refresh list of cleaner ranking entries fetched with type "2" and displayed
 * through a CleanerRankingAdapter built with 1. After onActivityCreated, initView hooks swipe
 * gestures to onRefresh, binds the adapter to mRankingList, builds the presenter and loads once.
 * Each load sends the stored cleaner id and the type. Replies arrive through the success and
 * failure callbacks, while showLoading and hideLoading switch the spinner. The code matches
 * CleanerOrderCountFragment except for those two values.
 */
package com.jaldalio.clean.manager.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerRankingBean
import com.jaldalio.clean.manager.p.fragment.CleanerRankingFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.CleanerRankingFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.CleanerRankingFragmentView
import com.jaldalio.clean.manager.view.adapter.CleanerRankingAdapter
import com.jaldalio.clean.utils.PreferencesUtils

class CleanerRankingFragment : Fragment(), CleanerRankingFragmentView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared with the adapter through setNewData and refilled in place on success, so reassigning
     * this field would leave the adapter showing the old list.
     */
    private var mRankingList = ArrayList<CleanerRankingBean>()
    private lateinit var mCleanerRankingAdapter: CleanerRankingAdapter
    private lateinit var mCleanerRankingFragmentPresenter: CleanerRankingFragmentPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cleaner_ranking, container, false)
    }

    /**
     * initView runs here, once onCreateView has produced the view that its view!! calls require.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        // 设置刷新球的颜色
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))

        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        // 设置adapter
        mCleanerRankingAdapter = CleanerRankingAdapter(1)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mCleanerRankingAdapter
        mCleanerRankingAdapter.setNewData(mRankingList)

        // Created before the first onRefresh call, which would otherwise throw on the
        // uninitialized lateinit presenter.
        mCleanerRankingFragmentPresenter = CleanerRankingFragmentPresenterImpl(this)
        // Triggers the initial fetch without any user gesture.
        onRefresh()
    }

    companion object {
        // 用于获取Fragment的实例
        @JvmStatic
        fun newInstance() =
            CleanerRankingFragment().apply {}
    }

    override fun onRefresh() {
        mCleanerRankingFragmentPresenter.getCleanerRankingList(getManagerId(), getType())
    }

    override fun getCleanerRankingListSuccess(result: BaseModel<List<CleanerRankingBean>>) {
        val info = result.info
        // Clearing before the null check means a null or empty reply leaves an empty list.
        mRankingList.clear()
        info?.let {
            mRankingList.addAll(info)
        }
        mCleanerRankingAdapter.notifyDataSetChanged()
    }

    override fun getCleanerRankingListFailed(message: String?) {
        // Failures without a message stay silent.
        message?.let {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getManagerId(): String {
        // An empty string is sent when no cleaner_id has been saved.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        // Like showLoading, this throws if the view no longer exists.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun getType(): String {
        // Together with the adapter argument 1, this is the only value that differs from
        // CleanerOrderCountFragment, which sends "1".
        return "2"
    }
}
