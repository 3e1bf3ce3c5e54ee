/*
 * Presents refunds as three RefundFragment pages in a ViewPager with fixed tabs, the titles taken
 * from string resources in the same order as the fragments. The pages are created with arguments
 * "1", "2" and "3", which match the refund status values the detail screen maps to these same
 * three titles. The back icon calls onBackPressed.
 */
package com.jaldalio.clean.manager.view.activity.refund

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.manager.view.fragment.RefundFragment
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_refund_order.*

class RefundOrderActivity : BaseActivity() {
    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    // Resolved through AppContextHelper.mContext when the activity is constructed, before
    // onCreate. Title index i labels fragment index i.
    private val mTitles = arrayOf(
            AppContextHelper.mContext.getString(R.string.wait_dispose),
            AppContextHelper.mContext.getString(R.string.already_dispose),
            AppContextHelper.mContext.getString(R.string.already_neglect)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_order)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)

        tabs.tabMode = TabLayout.MODE_FIXED
        // Each page passes the same string for both newInstance arguments.
        mFragmentList.add(RefundFragment.newInstance("1","1"))
        mFragmentList.add(RefundFragment.newInstance("2","2"))
        mFragmentList.add(RefundFragment.newInstance("3","3"))
        mFragmentPagerAdapter = FragmentPagerAdapter(mFragmentList, mTitles, supportFragmentManager)
        view_pager.adapter = mFragmentPagerAdapter
        // Must follow the adapter assignment so the tabs are built from the adapter's page titles.
        tabs.setupWithViewPager(view_pager)
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe { onBackPressed() }
    }
}
