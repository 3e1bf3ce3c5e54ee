/*
 * Hosts the manager's orders as five swipeable tabs, one fragment for each order state named by
 * the string resources. initView builds the title array and the fragment list in the same order,
 * hands both to FragmentPagerAdapter and links the TabLayout to the ViewPager. The toolbar offers
 * a back icon and a search icon that opens OrderSearchActivity.
 */
package com.jaldalio.clean.manager.view.activity.order

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.manager.view.fragment.ManagerAlreadyCompleteOrderFragment
import com.jaldalio.clean.manager.view.fragment.ManagerAlreadyLoseEfficacyOrderFragment
import com.jaldalio.clean.manager.view.fragment.ManagerServiceInOrderFragment
import com.jaldalio.clean.manager.view.fragment.ManagerWaitAllocationOrderFragment
import com.jaldalio.clean.manager.view.fragment.ManagerWaitServiceOrderFragment
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_manager_order.*

/**
 * 订单
 */
class ManagerOrderActivity : BaseActivity() {
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter
    private val mFragmentList = ArrayList<Fragment>()
    private lateinit var mTitles: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_order)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,toolbar)
        StatusBarUtil.setDarkMode(this)

        // Titles are matched to fragments by index, so the n-th title must describe the n-th
        // fragment added below; reordering one list without the other mislabels the tabs.
        mTitles = arrayOf(
                AppContextHelper.mContext.getString(R.string.wait_allocation),
                AppContextHelper.mContext.getString(R.string.wait_service),
                getString(R.string.service_in), getString(R.string.already_complete),
                getString(R.string.already_lose_efficacy)
        )
        // Scrollable mode lets the five tabs scroll sideways instead of being squeezed to the
        // screen width.
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        mFragmentList.add(ManagerWaitAllocationOrderFragment.newInstance())
        mFragmentList.add(ManagerWaitServiceOrderFragment.newInstance())
        mFragmentList.add(ManagerServiceInOrderFragment.newInstance())
        mFragmentList.add(ManagerAlreadyCompleteOrderFragment.newInstance())
        mFragmentList.add(ManagerAlreadyLoseEfficacyOrderFragment.newInstance())
        mFragmentPagerAdapter = FragmentPagerAdapter(mFragmentList, mTitles, supportFragmentManager)
        view_pager.adapter = mFragmentPagerAdapter
        // Builds the tabs from the adapter's pages and keeps the selected tab and the selected
        // page in step.
        tabs.setupWithViewPager(view_pager)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
        RxView.clicks(search_image).subscribe {
            // Opens the order search screen on top of this one.
            startActivity(Intent(this,OrderSearchActivity::class.java))
        }
    }
}
