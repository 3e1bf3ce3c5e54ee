/*
 * Shows a cleaner's schedule as a horizontal strip of days above a four-column grid of time slots
 * for the selected day. The fragment is the view for a presenter: a pull-to-refresh, resume or
 * unhide asks it for the schedule list using the cleaner id stored in preferences. Results return
 * through the success and failed callbacks, and showLoading and hideLoading drive the refresh
 * spinner. Both adapters are bound once, and later updates change mCalendarList and mTimeList in
 * place before notifying the adapters.
 */
package com.jaldalio.clean.cleaner.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanTime
import com.jaldalio.clean.bean.ScheduleBean
import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.ScheduleFragmentView
import com.jaldalio.clean.cleaner.view.adapter.ScheduleCalendarAdapter
import com.jaldalio.clean.cleaner.view.adapter.TimeAdapter
import com.jaldalio.clean.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_schedule.*

class ScheduleFragment: Fragment(), ScheduleFragmentView, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var mScheduleCalendarAdapter: ScheduleCalendarAdapter
    private val mCalendarList = arrayListOf<ScheduleBean>()
    private lateinit var mTimeAdapter: TimeAdapter
    private val mTimeList = arrayListOf<CleanTime>()
    private lateinit var mScheduleFragmentPresenter: ScheduleFragmentPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }
    // initView must run before initClick, because initClick uses the lateinit calendar adapter
    // that initView creates.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

        initClick()
    }
    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        val linearLayoutManager = LinearLayoutManager(activity)
        // Horizontal orientation makes the day entries scroll sideways as a single row.
        linearLayoutManager.orientation=LinearLayoutManager.HORIZONTAL
        calendar_recyclerView.layoutManager = linearLayoutManager
        mScheduleCalendarAdapter = ScheduleCalendarAdapter()
        calendar_recyclerView.adapter = mScheduleCalendarAdapter
        mScheduleCalendarAdapter.setNewData(mCalendarList)
        // Time slots fill rows of four cells.
        recyclerView.layoutManager = GridLayoutManager(activity,4)
        mTimeAdapter = TimeAdapter()
        recyclerView.adapter = mTimeAdapter
        mTimeAdapter.setNewData(mTimeList)
        // The presenter must exist before onRefresh on the next line, since onRefresh calls it
        // through a lateinit field.
        mScheduleFragmentPresenter = ScheduleFragmentPresenterImpl(this)
        onRefresh()
    }
    private fun initClick() {
        mScheduleCalendarAdapter.setOnItemClickListener { _, _, position ->
            val item = mScheduleCalendarAdapter.getItem(position)
            if (item == null) return@setOnItemClickListener
            // Tapping the day that is already selected does nothing, so the grid is not rebuilt
            // for no reason.
            if (item.isCheck) {
                return@setOnItemClickListener
            }
            // Clearing every flag before setting the tapped one keeps at most one day checked.
            mCalendarList.forEach { scheduleBean ->  scheduleBean.isCheck = false }
            item.isCheck = true
            mScheduleCalendarAdapter.notifyDataSetChanged()
            mTimeList.clear()
            // A day with null cleanTimes leaves the grid empty after the clear above.
            item.cleanTimes?.let {
                mTimeList.addAll(it)
            }
            mTimeAdapter.notifyDataSetChanged()
        }
    }

    // Every successful load discards the previous selection and selects the first day. For
    // example, if three days come back, index 0 is checked and its times fill the grid. Indexing
    // [0] is only reached after the non-empty check.
    override fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>) {
        val data = result.info
        mCalendarList.clear()
        if (!data.isNullOrEmpty()) {
            mCalendarList.addAll(data)
            mCalendarList[0].isCheck = true
            val cleanTimes = mCalendarList[0].cleanTimes
            mTimeList.clear()
            cleanTimes?.let { times ->
                mTimeList.addAll(times)
            }
            mTimeAdapter.notifyDataSetChanged()
        }
        mScheduleCalendarAdapter.notifyDataSetChanged()
    }

    // A null message shows no toast.
    override fun getScheduleListFailed(message: String?) {
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    // If no cleaner id has been stored, an empty string is sent to the presenter.
    override fun getCleanerId(): String {
        return PreferencesUtils.getString("cleaner_id", "")
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        mScheduleFragmentPresenter.getScheduleList(getCleanerId())
    }

    // On the first display, initView's onRefresh and this call both request the list.
    override fun onResume() {
        super.onResume()
        mScheduleFragmentPresenter.getScheduleList(getCleanerId())
    }

    // A fragment that is only shown or hidden gets no onResume, so the list is reloaded here when
    // it becomes visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mScheduleFragmentPresenter.getScheduleList(getCleanerId())
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ScheduleFragment.
         */
        @JvmStatic
        fun newInstance() =
                ScheduleFragment()
    }
}
