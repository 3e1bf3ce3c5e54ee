/*
 * Shows a manager's income totals and per-day order statistics for a start and end date, and lets
 * the user change the dates with an embedded year-month-day wheel picker. Setup runs in
 * onActivityCreated: it builds the picker, wires the list, creates the presenter and issues the
 * first request. Each refresh passes the manager id and the two date strings to the presenter, and
 * the result fills the header totals and refills the shared list. The picker writes a date into
 * mStartDate or mEndDate as soon as a wheel moves, with isStartTime choosing which one.
 */
package com.jaldalio.clean.manager.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.DailyOrderStatistics
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean
import com.jaldalio.clean.cleaner.view.activity.me.IncomeStatisticsActivity
import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenter
import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenterImpl
import com.jaldalio.clean.manager.v.fragment.ManagerIncomeStatisticsFragmentView
import com.jaldalio.clean.manager.view.adapter.ManagerIncomeStatisticsAdapter
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.fragment_manager_all_income_statistics.*
import kotlinx.android.synthetic.main.manager_income_statistics_layout.*

import java.util.Calendar

/**
 * Bundle keys for the start date (param1) and the end date (param2) given to newInstance.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ManagerAllIncomeStatisticsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ManagerAllIncomeStatisticsFragment : Fragment(), ManagerIncomeStatisticsFragmentView, SwipeRefreshLayout.OnRefreshListener, IncomeStatisticsActivity.ToFragmentListener {

    /**
     * Date strings sent with every request. They stay null when no arguments were given.
     */
    private var mStartDate: String? = null
    private var mEndDate: String? = null

    private lateinit var mManagerIncomeStatisticsAdapter: ManagerIncomeStatisticsAdapter
    private val mOrderDetailList = arrayListOf<DailyOrderStatistics>()
    private lateinit var mIncomeStatisticsFragmentPresenter: ManagerIncomeStatisticsFragmentPresenter
    private lateinit var mTimePickerView: TimePickerView
    /**
     * Becomes true only after the picker and views are set up, so onTypeClick does nothing before
     * then.
     */
    private var isCreate = false

    /**
     * Chooses which date the picker's change listener overwrites and which date field resetView
     * highlights.
     */
    private var isStartTime = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mStartDate = it.getString(ARG_PARAM1)
            mEndDate = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manager_all_income_statistics, container, false)
    }

    /**
     * Order matters: initClick uses mTimePickerView from initTimePicker, and initView ends with
     * onRefresh, which needs the presenter created inside initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCreate = true
        initTimePicker()
        initView()
        initClick()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mManagerIncomeStatisticsAdapter = ManagerIncomeStatisticsAdapter()
        recyclerView.adapter = mManagerIncomeStatisticsAdapter
        // This exact list object is passed, and getManagerIncomeStatisticsSuccess clears and
        // refills it in place before notifyDataSetChanged.
        mManagerIncomeStatisticsAdapter.setNewData(mOrderDetailList)
        // Created before onRefresh is called at the end of this method, because onRefresh uses the
        // presenter right away.
        mIncomeStatisticsFragmentPresenter = ManagerIncomeStatisticsFragmentPresenterImpl(this)
        mManagerIncomeStatisticsAdapter.setHeaderView(initHeadView())
        start_date.text = mStartDate
        end_date.text = mEndDate
        onRefresh()
    }

    private fun initHeadView(): View {
        val headerView = layoutInflater.inflate(R.layout.manager_income_statistics_layout, null)
        return headerView
    }

    private fun initClick() {
        // Cancel only hides the panels. The change listener has already stored any date picked on
        // the wheels, so the next refresh uses that date.
        RxView.clicks(cancel).subscribe {
            field_date.visibility = View.GONE
            field_pick_view.visibility = View.GONE
            field_bottom.visibility = View.GONE
        }
        // Confirm hides the panels and reloads with the current mStartDate and mEndDate.
        RxView.clicks(confirm).subscribe {
            field_date.visibility = View.GONE
            field_pick_view.visibility = View.GONE
            field_bottom.visibility = View.GONE
            onRefresh()
        }
        RxView.clicks(start_date).subscribe {
            mTimePickerView.show(start_date, false)
            field_pick_view.visibility = View.VISIBLE
            // Set before resetView so the start field gets the selected style. The change listener
            // reads the flag only when a wheel moves.
            isStartTime = true
            resetView()
        }
        RxView.clicks(end_date).subscribe {
            mTimePickerView.show(end_date, false)
            isStartTime = false
            field_pick_view.visibility = View.VISIBLE
            resetView()
        }
    }

    /**
     * Gives the active field green text and the selected background, and gives the other field the
     * plain style.
     */
    private fun resetView() {
        if (isStartTime) {
            start_date.setTextColor(ContextCompat.getColor(activity!!, R.color.green))
            start_date.setBackgroundResource(R.drawable.date_selected_background)
            end_date.setTextColor(ContextCompat.getColor(activity!!, R.color.common_text_color))
            end_date.setBackgroundResource(R.drawable.date_unselected_background)
        } else {
            start_date.setTextColor(ContextCompat.getColor(activity!!, R.color.common_text_color))
            start_date.setBackgroundResource(R.drawable.date_unselected_background)
            end_date.setTextColor(ContextCompat.getColor(activity!!, R.color.green))
            end_date.setBackgroundResource(R.drawable.date_selected_background)
        }
    }

    private fun initTimePicker() {
        val selectDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with a zero-based month, so the earliest date that can be
        // picked is 1 January 2020. The latest is today, set through selectDate.
        startDate[2020, 0] = 1
        // Does nothing on purpose. Dates are taken from setTimeSelectChangeListener, which fires
        // on every wheel change.
        val listener = OnTimeSelectListener { date, _ -> }
        val timeView = TimePickerBuilder(
            activity,
            listener
        )
            .setLayoutRes(R.layout.pickerview_date) {}
            .setTimeSelectChangeListener {
                JLog.e("这个方法怎么没有走啊$it")
                // Formats the wheel date with DateUtils.getTime and shows it at once in the active
                // field.
                if (isStartTime) {
                    mStartDate = DateUtils.getTime(it)
                    start_date.text = mStartDate
                } else {
                    mEndDate = DateUtils.getTime(it)
                    end_date.text = mEndDate
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(Color.DKGRAY)
            .setContentTextSize(24)
            .setDate(selectDate)
            .setRangDate(startDate, selectDate)
            .setDecorView(field_pick_view)
            .setOutSideColor(0)
            .setOutSideCancelable(false)
            .build()
        mTimePickerView = timeView
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManagerAllIncomeStatisticsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerAllIncomeStatisticsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Does nothing if info is null. Net and pending income are formatted to two decimals, so 12.5
     * shows as "12.50". The list is always cleared, so a null dailyOrderStatistics leaves the list
     * empty.
     */
    override fun getManagerIncomeStatisticsSuccess(result: BaseModel<ManagerIncomeStatisticsBean>) {
        result.info?.apply {
            complete_order_count.text = completeOrder
            complete_order_income_amount.text = income
            val completeOrderAmount = String.format("%.2f", netIncome)
            completed_net_income.text = completeOrderAmount
            val waitCompletedAmount = String.format("%.2f", pendingIncome)
            wait_completed_order_amount.text = waitCompletedAmount
            mOrderDetailList.clear()
            dailyOrderStatistics?.let {
                mOrderDetailList += it
            }
            mManagerIncomeStatisticsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null message shows no toast.
     */
    override fun getManagerIncomeStatisticsFailed(message: String?) {
        message?.let {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The id is read from the "cleaner_id" preference. It is an empty string when the preference
     * is not set.
     */
    override fun getManagerId(): String = PreferencesUtils.getString("cleaner_id", "")

    /**
     * toString on a null date gives the text "null", which is then sent to the presenter.
     */
    override fun getStartDate(): String = mStartDate.toString()

    override fun getEndDate(): String = mEndDate.toString()


    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * This is also the swipe-refresh callback. The presenter was given this fragment as its view,
     * so results come back through the success and failed methods above.
     */
    override fun onRefresh() {
        mIncomeStatisticsFragmentPresenter.getManagerIncomeStatistics(
            getManagerId(),
            getStartDate(), getEndDate()
        )
    }

    /**
     * onActivityCreated runs before onResume, so the first display sends two requests, one from
     * initView and one from here.
     */
    override fun onResume() {
        super.onResume()
        field_date.visibility = View.VISIBLE
        field_bottom.visibility = View.VISIBLE
        onRefresh()
    }

    /**
     * The message is ignored. Without the isCreate check, mTimePickerView would still be
     * uninitialized here, and the lateinit access would throw.
     */
    override fun onTypeClick(message: String?) {
        if (isCreate) {
            field_date.visibility = View.VISIBLE
            field_bottom.visibility = View.VISIBLE
            mTimePickerView.show()
        }
    }
}
