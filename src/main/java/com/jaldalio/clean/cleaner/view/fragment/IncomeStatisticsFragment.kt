/*
 * Shows a cleaner's income statistics for a date range: order counts and amounts in a list header,
 * with per-day order details in a RecyclerView below. The fragment implements
 * IncomeStatisticsFragmentView for IncomeStatisticsFragmentPresenterImpl. onRefresh asks the
 * presenter for data using the stored cleaner id, a start date derived from the param1 argument,
 * and today's date. The presenter can then call the loading, success and failure callbacks. A
 * refresh is started by a swipe, by onResume, and when the fragment is shown again after being
 * hidden.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.DailyDetail
import com.jaldalio.clean.bean.IncomeStatisticsBean
import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.IncomeStatisticsFragmentView
import com.jaldalio.clean.cleaner.view.activity.me.AbnormalOrderActivity
import com.jaldalio.clean.cleaner.view.adapter.DayOrderDetailAdapter
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.PreferencesUtils

// Argument keys for the fragment's bundle
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 *
 */
class IncomeStatisticsFragment : Fragment(), IncomeStatisticsFragmentView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read by getStartDate as an integer count that is passed to DateUtils.getPastDate, so it must
     * hold digits.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mIncomeStatisticsFragmentPresenter: IncomeStatisticsFragmentPresenter
    private lateinit var mDayOrderDetailAdapter: DayOrderDetailAdapter
    /**
     * This same instance is handed to the adapter in initView, so results must be written by
     * clearing and refilling it in place rather than replacing the field.
     */
    private val mOrderDetailList: ArrayList<DailyDetail> = arrayListOf()
    private lateinit var mHeaderView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_income_statistics, container, false)
    }

    /**
     * initView calls requireView, so it can only run once onCreateView has returned the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mDayOrderDetailAdapter = DayOrderDetailAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mDayOrderDetailAdapter
        mDayOrderDetailAdapter.setNewData(mOrderDetailList)
        // Created here, before onResume first calls onRefresh, so the lateinit presenter is set by
        // the time the first request goes out.
        mIncomeStatisticsFragmentPresenter = IncomeStatisticsFragmentPresenterImpl(this)
        // The header is added after the data, and its summary views are found later through the
        // kept header view, whether or not it is attached under the fragment's view.
        mHeaderView = initHeadView()
        mDayOrderDetailAdapter.setHeaderView(mHeaderView)
    }

    private fun initHeadView(): View {
        // Inflated without a parent, so the header takes no layout parameters from a container
        // until the adapter attaches it.
        val rootView: View = layoutInflater.inflate(R.layout.common_income_statistics_layout, null)
        return rootView
    }

    /**
     * When info is null, nothing changes: the header, the list and the click listener all keep
     * their previous state.
     */
    override fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>) {
        val info = result.info
        if (info != null) {
            mHeaderView.findViewById<AppCompatTextView>(R.id.complete_order_count).text = "${info.orderCount}"
            mHeaderView.findViewById<AppCompatTextView>(R.id.complete_order_income_amount).text = "${info.totalAmount}"
            mHeaderView.findViewById<AppCompatTextView>(R.id.abnormal_order_count).text = "${info.abnormalOrderCount}"
            mHeaderView.findViewById<AppCompatTextView>(R.id.abnormal_order_punish_amount).text = "${info.totalOrderDeduct}"
            val dailyDetails: List<DailyDetail>? = info.dailyDetails
            // The list is cleared even when dailyDetails is null, so a response with no days
            // empties the list instead of leaving stale rows.
            mOrderDetailList.clear()
            if (dailyDetails != null) {
                mOrderDetailList.addAll(dailyDetails)
            }
            mDayOrderDetailAdapter.notifyDataSetChanged()
            // The listener is set again on every success and replaces the earlier one. The dates
            // are computed at click time, not captured from this response.
            mHeaderView.findViewById<LinearLayout>(R.id.abnormal).setOnClickListener {
                activity?.let {
                    AbnormalOrderActivity.startActivity(it, getStartDate(), getEndDate())
                }
            }
        }
    }

    /**
     * A null message shows no toast, and the old data stays on screen.
     */
    override fun getIncomeStatisticsFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Falls back to an empty string when no cleaner id has been stored.
     */
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * For example, newInstance("7", ...) makes this return DateUtils.getPastDate(7).
     */
    override fun getStartDate(): String {
        return DateUtils.getPastDate(param1!!.toInt())
    }

    override fun getEndDate(): String {
        return DateUtils.getCurrentDate()
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Swipes, onResume and onHiddenChanged all funnel into this method, and each call recomputes
     * the id and both dates.
     */
    override fun onRefresh() {
        mIncomeStatisticsFragmentPresenter.getIncomeStatistics(getCleanerId(), getStartDate(), getEndDate())
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Called when a transaction shows or hides this fragment. onResume does not run in that case,
     * so a refresh is started here when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onRefresh()
        }
    }

    /**
     * newInstance stores both strings under the argument keys, and onCreate reads them back into
     * param1 and param2.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                IncomeStatisticsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
