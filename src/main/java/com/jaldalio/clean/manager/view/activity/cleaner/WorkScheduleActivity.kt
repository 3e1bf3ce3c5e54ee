/*
 * Shows one cleaner's work schedule: a horizontal row of days and, below it, a four-column grid
 * with the cleaning times of whichever day is selected. The cleaner id comes from the launching
 * intent and is passed to the presenter, whose success callback fills the day list, selects the
 * first day and copies that day's times into the time list. The two adapters are given the
 * mCalendarList and mTimeList objects once in initView; later changes mutate those same lists in
 * place and then call notifyDataSetChanged. Tapping a day, or pulling to refresh, repeats this
 * flow.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanTime
import com.jaldalio.clean.bean.ScheduleBean
import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenter
import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.ScheduleFragmentView
import com.jaldalio.clean.manager.view.adapter.WorkScheduleTimeAdapter
import com.jaldalio.clean.manager.view.adapter.WorkScheduleWeekAdapter
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class WorkScheduleActivity : BaseActivity(), ScheduleFragmentView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Days for the week row; at most one entry has isCheck set, and it marks the day whose times
     * are shown.
     */
    private val mCalendarList = arrayListOf<ScheduleBean>()
    /**
     * Times of the selected day only, rebuilt whenever the selection or the data changes.
     */
    private val mTimeList = arrayListOf<CleanTime>()
    private lateinit var mScheduleFragmentPresenter: ScheduleFragmentPresenter
    private lateinit var mWorkScheduleWeekAdapter: WorkScheduleWeekAdapter
    private lateinit var mWorkScheduleTimeAdapter: WorkScheduleTimeAdapter
    private var mCleanerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_schedule)
        initView()
        initClick()
    }

    private fun initView() {
        // The !! makes this screen require a "cleanerId" extra; starting it without one throws a
        // NullPointerException here.
        mCleanerId = intent.getStringExtra("cleanerId")!!
        //沉浸式
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        findViewById<RecyclerView>(R.id.week_recyclerView).layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mWorkScheduleWeekAdapter = WorkScheduleWeekAdapter()
        findViewById<RecyclerView>(R.id.week_recyclerView).adapter = mWorkScheduleWeekAdapter
        mWorkScheduleWeekAdapter.setNewData(mCalendarList)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 4)
        mWorkScheduleTimeAdapter = WorkScheduleTimeAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mWorkScheduleTimeAdapter
        mWorkScheduleTimeAdapter.setNewData(mTimeList)

        // The presenter must be assigned before onRefresh below, because reading an unassigned
        // lateinit property throws.
        mScheduleFragmentPresenter = ScheduleFragmentPresenterImpl(this)
        // Initial load, so the schedule is fetched without a pull gesture.
        onRefresh()
    }

    /**
     * Runs after initView because it uses mWorkScheduleWeekAdapter, which is lateinit and assigned
     * there.
     */
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        // Single-selection rule: tapping the already selected day does nothing; tapping another
        // day unchecks every day, checks the tapped one and replaces the grid with its times, or
        // leaves the grid empty when its cleanTimes is null. Example: with Mon selected, tapping
        // Tue leaves only Tue checked and shows Tue's times.
        mWorkScheduleWeekAdapter.setOnItemClickListener { _, _, position ->
            mWorkScheduleWeekAdapter.getItem(position)?.let {
                if (it.isCheck) {
                    return@setOnItemClickListener
                } else {
                    mCalendarList.forEach { bean -> if (bean.isCheck) bean.isCheck = false }
                    it.isCheck = true
                    mWorkScheduleWeekAdapter.notifyDataSetChanged()
                    mTimeList.clear()
                    it.cleanTimes?.let { times -> mTimeList.addAll(times) }
                    mWorkScheduleTimeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>) {
        val list = result.info
        mCalendarList.clear()
        mTimeList.clear()
        // An empty or null result leaves both lists empty, and the time grid is refreshed to match.
        if (list != null&&!list.isEmpty()) {
            mCalendarList.addAll(list)
            // The first day is selected by default, so with days [Mon, Tue, Wed] the grid opens on
            // Mon's times.
            mCalendarList[0].isCheck = true
            val cleanTimes = mCalendarList[0].cleanTimes
            mTimeList.clear()
            cleanTimes?.let {
                mTimeList.addAll(it)
            }
            mWorkScheduleTimeAdapter.notifyDataSetChanged()
        }
        // The week row is notified even when the result was empty, so stale days disappear.
        mWorkScheduleWeekAdapter.notifyDataSetChanged()
        mWorkScheduleTimeAdapter.notifyDataSetChanged()
    }

    /**
     * A null message shows no toast, and the lists keep their previous contents.
     */
    override fun getScheduleListFailed(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Supplies the id read from the intent in initView.
     */
    override fun getCleanerId(): String {
        return mCleanerId
    }

    /**
     * Drives the pull-to-refresh spinner so that manual and programmatic loads show the same
     * indicator.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Used both by the swipe gesture and by initView's first load; each call fetches the whole
     * schedule again.
     */
    override fun onRefresh() {
        mScheduleFragmentPresenter.getScheduleList(getCleanerId())
    }
}
