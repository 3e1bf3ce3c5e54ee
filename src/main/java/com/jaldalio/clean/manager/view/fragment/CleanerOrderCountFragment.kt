/*
 * Shows a pull-to-refresh list of cleaner ranking entries requested with type "1". Once the
 * activity is created, initView wires the SwipeRefreshLayout to this fragment, attaches a
 * CleanerRankingAdapter built with 0 to mRankingList, creates the presenter and starts a first
 * load. The presenter receives the stored cleaner id and the type. It answers through the success
 * or failure callback and through the loading hooks that toggle the refresh spinner.
 * CleanerRankingFragment repeats this code with type "2" and adapter argument 1.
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

class CleanerOrderCountFragment : Fragment(), CleanerRankingFragmentView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is handed this list in initView, and the success callback refills it in place,
     * so it must stay the same instance for notifyDataSetChanged to show the new rows.
     */
    private var mRankingList = ArrayList<CleanerRankingBean>()
    private lateinit var mCleanerRankingAdapter: CleanerRankingAdapter
    private lateinit var mCleanerRankingFragmentPresenter: CleanerRankingFragmentPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cleaner_order_count, container, false)
    }

    /**
     * Setup waits until here so that view is already inflated, and every view!! lookup below
     * depends on that.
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
        mCleanerRankingAdapter = CleanerRankingAdapter(0)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mCleanerRankingAdapter
        mCleanerRankingAdapter.setNewData(mRankingList)

        // The presenter must exist before onRefresh runs, because reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        mCleanerRankingFragmentPresenter = CleanerRankingFragmentPresenterImpl(this)
        // Calls onRefresh directly for the first load, without a swipe.
        onRefresh()
    }

    companion object {
        // 用于获取Fragment的实例
        @JvmStatic
        fun newInstance() =
            CleanerOrderCountFragment().apply {}
    }

    override fun onRefresh() {
        mCleanerRankingFragmentPresenter.getCleanerRankingList(getManagerId(), getType())
    }

    override fun getCleanerRankingListSuccess(result: BaseModel<List<CleanerRankingBean>>) {
        val info = result.info
        // The list is cleared first, so a null info leaves it empty rather than keeping the old
        // rows.
        mRankingList.clear()
        info?.let {
            mRankingList.addAll(info)
        }
        mCleanerRankingAdapter.notifyDataSetChanged()
    }

    override fun getCleanerRankingListFailed(message: String?) {
        // A null message shows no toast.
        message?.let {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getManagerId(): String {
        // Falls back to an empty id when none is stored under cleaner_id.
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        // view!! throws if this is called after the fragment's view has been destroyed.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun getType(): String {
        return "1"
    }
}
