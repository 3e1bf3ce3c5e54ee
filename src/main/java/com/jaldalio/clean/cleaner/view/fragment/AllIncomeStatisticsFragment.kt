/*
 * Shows a cleaner's income totals and a per-day order list for a chosen date range, loaded through
 * a presenter that calls back into this fragment as its view. The initial range comes from the
 * arguments, and the time picker or the host activity can change it. After the view exists,
 * onActivityCreated builds the picker, the list with its header and the click handlers, and then
 * requests data. Every refresh reads the current cleaner id and dates through the getters, so
 * changing mStartDate or mEndDate changes the next request. Results fill the header counters and
 * replace the contents of the shared detail list in place.
 */
package com.jaldalio.clean.cleaner.view.fragment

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
import com.jaldalio.clean.bean.DailyDetail
import com.jaldalio.clean.bean.IncomeStatisticsBean
import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.IncomeStatisticsFragmentView
import com.jaldalio.clean.cleaner.view.activity.me.AbnormalOrderActivity
import com.jaldalio.clean.cleaner.view.activity.me.IncomeStatisticsActivity
import com.jaldalio.clean.cleaner.view.adapter.DayOrderDetailAdapter
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.JLog
import com.jaldalio.clean.utils.PreferencesUtils
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.common_income_statistics_layout.*
import kotlinx.android.synthetic.main.fragment_all_income_statistics.*

import java.util.ArrayList
import java.util.Calendar

import kotlin.jvm.JvmStatic

/**
 * Bundle keys used by newInstance and onCreate: the first holds the start date and the second
 * holds the end date.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AllIncomeStatisticsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AllIncomeStatisticsFragment : Fragment(), IncomeStatisticsFragmentView ,SwipeRefreshLayout.OnRefreshListener, IncomeStatisticsActivity.ToFragmentListener{

    private var mStartDate: String? = null
    private var mEndDate: String? = null
    private lateinit var mTimePickerView: TimePickerView
    /**
     * Tells the picker's change listener which date to overwrite. The start_date and end_date
     * clicks set it.
     */
    private var isStartTime = false
    /**
     * Set only in onActivityCreated. onTypeClick checks it so that it never touches the lateinit
     * picker or the layout views before they exist.
     */
    private var isCreate = false
    private lateinit var mIncomeStatisticsFragmentPresenter: IncomeStatisticsFragmentPresenter
    private lateinit var mDayOrderDetailAdapter: DayOrderDetailAdapter
    /**
     * The adapter is given this same instance, so the list is refilled in place and never
     * reassigned, and notifyDataSetChanged is enough to redraw it.
     */
    private var mOrderDetailList = ArrayList<DailyDetail>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mStartDate = it.getString(ARG_PARAM1)
            mEndDate = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_all_income_statistics, container, false)
    }

    /**
     * Runs after the layout is inflated. Both the picker and the view setup use layout views, and
     * initView creates the presenter before it calls onRefresh.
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
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47,223,189))
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        mDayOrderDetailAdapter = DayOrderDetailAdapter()
        recyclerView.adapter = mDayOrderDetailAdapter
        // The header is added after the adapter has its data, and the header's counters are the
        // views filled in getIncomeStatisticsSuccess.
        mDayOrderDetailAdapter.setNewData(mOrderDetailList)
        mIncomeStatisticsFragmentPresenter = IncomeStatisticsFragmentPresenterImpl(this)
        mDayOrderDetailAdapter.setHeaderView(initHeadView())
        start_date.text = mStartDate
        end_date.text = mEndDate
        onRefresh()
    }

    private fun initHeadView(): View {
        return layoutInflater.inflate(R.layout.common_income_statistics_layout, null)
    }


    /**
     * The cancel handler hides only the date panel. The dates have already been changed by the
     * picker listener, so the next refresh still uses them.
     */
    private fun initClick() {
        RxView.clicks(cancel).subscribe {
            field_date.visibility = View.GONE

        }

        // Hides the date panel, the picker container and the bottom bar, then reloads with the
        // dates picked so far.
        RxView.clicks(confirm).subscribe {
            field_date.visibility = View.GONE
            field_pick_view.visibility = View.GONE
            field_bottom.visibility = View.GONE
            onRefresh()
        }
        // Opens the picker anchored to the start field without animation, then highlights that
        // field.
        RxView.clicks(start_date).subscribe {
            mTimePickerView.show(start_date,false)
            field_pick_view.visibility = View.VISIBLE
            isStartTime = true
            resetView()
        }

        RxView.clicks(end_date).subscribe {
            mTimePickerView.show(end_date,false)
            isStartTime = false
            field_pick_view.visibility = View.VISIBLE
            resetView()
        }
    }


    /**
     * Highlights the field being edited and resets the other one, depending on isStartTime.
     */
    private fun resetView(){
        if (isStartTime){
            start_date.setTextColor(ContextCompat.getColor(this.activity!!, R.color.green))
            start_date.setBackgroundResource(R.drawable.date_selected_background)
            end_date.setTextColor(ContextCompat.getColor(activity!!, R.color.common_text_color))
            end_date.setBackgroundResource(R.drawable.date_unselected_background)
        }
        else{
            start_date.setTextColor(ContextCompat.getColor(activity!!, R.color.common_text_color))
            start_date.setBackgroundResource(R.drawable.date_unselected_background)
            end_date.setTextColor(ContextCompat.getColor(activity!!, R.color.green))
            end_date.setBackgroundResource(R.drawable.date_selected_background)

        }

    }


    /**
     * Builds one picker that is shared by both date fields. It renders inside field_pick_view,
     * shows only year, month and day, and cannot be dismissed by tapping outside.
     */
    private fun initTimePicker() {

        val instance = Calendar.getInstance()
        mTimePickerView = TimePickerBuilder(activity, OnTimeSelectListener { date, v ->
                //选中的时间在 setTimeSelectChangeListener 中处理
        })
                //自定义布局
                .setLayoutRes(R.layout.pickerview_date) { v -> }
                .setTimeSelectChangeListener {
                    date ->
                    JLog.e("这个方法怎么没有走啊" + date)
                    // Each scroll of the picker writes straight into the selected date and its
                    // label. Confirming only hides the panels and refreshes.
                    if (isStartTime){

                        mStartDate = DateUtils.getTime(date)
                        start_date.text = mStartDate

                    }
                    else{
                        mEndDate = DateUtils.getTime(date)
                        end_date.text = mEndDate
                    }
                }

                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDividerColor(Color.DKGRAY)
                .setDate(instance)
                .setDecorView(field_pick_view)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .build()
    }


    /**
     * A null info leaves the screen unchanged. A null dailyDetails list still clears the old rows.
     */
    override fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>) {
        result.info?.let {
            complete_order_count.text = "" + it.orderCount
            complete_order_income_amount.text = "" + it.totalAmount
            abnormal_order_count.text = "" + it.abnormalOrderCount
            abnormal_order_punish_amount.text = "" + it.totalOrderDeduct
            val list = it.dailyDetails
            mOrderDetailList.clear()
            if (list != null) {
                mOrderDetailList.addAll(list)
            }
            mDayOrderDetailAdapter.notifyDataSetChanged()
            // The listener is set again on every successful load. It reads the dates when the user
            // clicks, so it opens the abnormal orders page for the range shown at that moment.
            abnormal.setOnClickListener {
                activity?.let { it1 -> AbnormalOrderActivity.startActivity(it1, getStartDate(), getEndDate()) }
            }
        }
    }

    override fun getIncomeStatisticsFailed(message: String?) {
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns an empty string when no cleaner id is stored.
     */
    override fun getCleanerId(): String {
       return PreferencesUtils.getString("cleaner_id","")
    }

    /**
     * Never returns null: the string template turns a null date into the text null.
     */
    override fun getStartDate(): String {
        return "$mStartDate"
    }

    override fun getEndDate(): String {
        return "$mEndDate"
    }

    /**
     * The presenter drives the swipe-refresh spinner through these two callbacks, and it doubles
     * as the loading indicator.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        mIncomeStatisticsFragmentPresenter.getIncomeStatistics(getCleanerId(),getStartDate(),getEndDate())
    }

    /**
     * Shows the date panel again and reloads each time the fragment resumes. On first display this
     * is in addition to the request made from initView.
     */
    override fun onResume() {
        super.onResume()
        field_date.visibility = View.VISIBLE
        onRefresh()
    }

    companion object {

        /**
         * Stores the range under the two argument keys, so onCreate can restore it when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                AllIncomeStatisticsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Called by the host activity. Once the fragment is created, it shows the date panel, the
     * bottom bar and the picker with its current selection.
     */
    override fun onTypeClick(message: String?) {
        if (isCreate){
            field_date.visibility = View.VISIBLE
            field_bottom.visibility = View.VISIBLE
            mTimePickerView.show()
        }
    }
}
