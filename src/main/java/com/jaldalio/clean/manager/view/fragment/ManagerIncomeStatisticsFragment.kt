/*
 * Shows a manager's income summary in a list header, with daily statistics in the rows below. Data
 * is loaded for a date range that runs from DateUtils.getPastDate(param1) to the current date.
 * onResume, becoming visible again and a swipe pull all go through onRefresh, which sends the
 * manager id and that date range to the presenter. On success, the callback fills the header's
 * text views and refills the shared list in place. showLoading and hideLoading turn the swipe
 * spinner on and off. initView must run before any refresh, because it sets the lateinit
 * presenter, adapter and header.
 */
package com.jaldalio.clean.manager.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.DailyOrderStatistics
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean
import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.ManagerIncomeStatisticsFragmentView
import com.jaldalio.clean.manager.view.adapter.ManagerIncomeStatisticsAdapter
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.PreferencesUtils

/**
 * Bundle keys used by newInstance to write the arguments and by onCreate to read them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ManagerIncomeStatisticsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ManagerIncomeStatisticsFragment : Fragment(), ManagerIncomeStatisticsFragmentView,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must hold an integer string, since getStartDate calls toInt on it. A null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mIncomeStatisticsFragmentPresenter: ManagerIncomeStatisticsFragmentPresenter
    private lateinit var mManagerIncomeStatisticsAdapter: ManagerIncomeStatisticsAdapter
    /**
     * The adapter is given this list. Each successful load clears it and refills it before
     * notifyDataSetChanged.
     */
    private val mOrderDetailList = ArrayList<DailyOrderStatistics>()
    /**
     * Kept so the success callback can look up the header's text views without going through the
     * fragment's view.
     */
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
        return inflater.inflate(R.layout.fragment_manager_income_statistics, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        // Sets the color of the pull-to-refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mManagerIncomeStatisticsAdapter = ManagerIncomeStatisticsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mManagerIncomeStatisticsAdapter
        mManagerIncomeStatisticsAdapter.setNewData(mOrderDetailList)
        // onActivityCreated runs before onResume, so the presenter exists by the time the first
        // onRefresh runs.
        mIncomeStatisticsFragmentPresenter = ManagerIncomeStatisticsFragmentPresenterImpl(this)
        // The header is added after setNewData, and its text views are found later through
        // the kept header view, whether or not it is attached under the fragment's view.
        mHeaderView = initHeadView()
        mManagerIncomeStatisticsAdapter.setHeaderView(mHeaderView)
    }

    private fun initHeadView(): View {
        return layoutInflater.inflate(R.layout.manager_income_statistics_layout, null)
    }

    /**
     * Uses requireView, which throws if the presenter calls this after the fragment's view has
     * been destroyed.
     */
    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * A null info leaves the header and rows as they were. A null dailyOrderStatistics clears the
     * rows. Net and pending income are formatted with %.2f in the default locale, so a netIncome
     * of 12.5 shows as 12.50.
     */
    override fun getManagerIncomeStatisticsSuccess(result: BaseModel<ManagerIncomeStatisticsBean>) {
        val info = result.info
        info?.let {
            mHeaderView.findViewById<AppCompatTextView>(R.id.complete_order_count).text = it.completeOrder
            mHeaderView.findViewById<AppCompatTextView>(R.id.complete_order_income_amount).text = it.income
            mHeaderView.findViewById<AppCompatTextView>(R.id.completed_net_income).text = String.format("%.2f", it.netIncome)
            mHeaderView.findViewById<AppCompatTextView>(R.id.wait_completed_order_amount).text = String.format("%.2f", it.pendingIncome)
            val dailyOrderStatistics = it.dailyOrderStatistics
            mOrderDetailList.clear()
            dailyOrderStatistics?.let { list ->
                mOrderDetailList.addAll(list)
            }
            mManagerIncomeStatisticsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the failure message only if one was given. The header and list keep their last values.
     */
    override fun getManagerIncomeStatisticsFailed(message: String?) {
        message?.let { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    override fun getManagerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    /**
     * Parses param1 as an Int and passes it to DateUtils.getPastDate, so the argument "7" becomes
     * getPastDate(7).
     */
    override fun getStartDate(): String {
        return DateUtils.getPastDate(param1!!.toInt())
    }

    override fun getEndDate(): String {
        return DateUtils.getCurrentDate()
    }


    /**
     * Both dates are computed anew on every call, so the range moves forward with the current
     * date.
     */
    override fun onRefresh() {
        mIncomeStatisticsFragmentPresenter.getManagerIncomeStatistics(
            getManagerId(),
            getStartDate(),
            getEndDate()
        )
    }

    /**
     * Reloads each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Showing a hidden fragment through a transaction does not call onResume, so this reloads when
     * the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            onRefresh()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManagerIncomeStatisticsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerIncomeStatisticsFragment().apply {
                // Stored in arguments so they are still there when the fragment is recreated, and
                // onCreate reads them into param1 and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
