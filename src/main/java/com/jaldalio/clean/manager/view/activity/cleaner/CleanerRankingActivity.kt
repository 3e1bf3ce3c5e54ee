/*
 * Shows a cleaner ranking screen with two tabs: one for order counts and one for grade ranking.
 * Each tab is a fragment held by a pager adapter. The TabLayout is bound to that pager so the tabs
 * and pages stay in sync. The back icon closes the screen through onBackPressed.
 */
package com.jaldalio.clean.manager.view.activity.cleaner

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.manager.view.fragment.CleanerOrderCountFragment
import com.jaldalio.clean.manager.view.fragment.CleanerRankingFragment
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_cleaner_ranking.*

class CleanerRankingActivity : BaseActivity() {

    // Built in a field initializer, so the titles are resolved through AppContextHelper.mContext
    // when the activity object is constructed, before onCreate runs.
    private val mTitles = arrayOf(AppContextHelper.mContext.getString(R.string.order_total), AppContextHelper.mContext.getString(R.string.grade))
    private val mFragmentList = ArrayList<Fragment>()
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cleaner_ranking)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        // Fixed mode sizes both tabs to share the full width instead of scrolling.
        tabs.tabMode = TabLayout.MODE_FIXED

        // Tab order must match mTitles: order count first, then grade ranking
        mFragmentList.add(CleanerOrderCountFragment.newInstance())
        mFragmentList.add(CleanerRankingFragment.newInstance())

        mFragmentPagerAdapter = FragmentPagerAdapter(mFragmentList, mTitles, supportFragmentManager)
        view_pager.adapter = mFragmentPagerAdapter

        // Runs after the adapter is assigned, because setupWithViewPager builds its tabs from the
        // pager's current adapter.
        tabs.setupWithViewPager(view_pager)
    }

    // The Disposable returned by subscribe is not kept, so the click subscription is never
    // disposed explicitly.
    @SuppressLint("CheckResult")
    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
    }



}
