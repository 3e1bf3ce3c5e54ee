/*
 * Hosts four income tabs in a ViewPager. Three ManagerIncomeStatisticsFragment pages cover 3, 7
 * and 30 days, and one ManagerAllIncomeStatisticsFragment covers the range from 90 days ago up to
 * today. FragmentPagerAdapter pairs mTitles and mFragmentList by index, so the two must stay in
 * the same order. After the tabs are bound, reflection reaches each tab's view, so a tap on the
 * fourth tab also notifies the all-income fragment through ToFragmentListener.
 */
package com.jaldalio.clean.manager.view.activity.income

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.activity.me.IncomeStatisticsActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.manager.view.fragment.ManagerAllIncomeStatisticsFragment
import com.jaldalio.clean.manager.view.fragment.ManagerIncomeStatisticsFragment
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_manager_income_statistics.*

class ManagerIncomeStatisticsActivity : BaseActivity() {

    private var mFragmentList: MutableList<Fragment> = ArrayList()

    // Evaluated when the activity object is built, so AppContextHelper.mContext must already be
    // set by then.
    private val mTitles = arrayOf(AppContextHelper.mContext.getString(R.string.day_3), AppContextHelper.mContext.getString(R.string.day_7), AppContextHelper.mContext.getString(R.string.day_30), AppContextHelper.mContext.getString(R.string.all))

    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter

    private lateinit var clickListener: IncomeStatisticsActivity.ToFragmentListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_income_statistics)
        initView()
        initClick()
    }

    private fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, toolbar)
        StatusBarUtil.setDarkMode(this)
        tabs.tabMode =  TabLayout.MODE_FIXED
        mFragmentList.add(ManagerIncomeStatisticsFragment.newInstance("3", "3"))
        mFragmentList.add(ManagerIncomeStatisticsFragment.newInstance("7", "7"))
        mFragmentList.add(ManagerIncomeStatisticsFragment.newInstance("30", "30"))
        val allIncomeStatisticsFragment = ManagerAllIncomeStatisticsFragment.newInstance(DateUtils.getPastDate(90), DateUtils.getCurrentDate())
        mFragmentList.add(allIncomeStatisticsFragment)
        // The cast ties the listener to the last tab's fragment, which is the one at index 3.
        clickListener = allIncomeStatisticsFragment as IncomeStatisticsActivity.ToFragmentListener
        mFragmentPagerAdapter = FragmentPagerAdapter(mFragmentList, mTitles, supportFragmentManager)
        view_pager.adapter = mFragmentPagerAdapter
        // setupWithViewPager creates the tabs from the adapter, so the tab loop below must come
        // after it.
        tabs.setupWithViewPager(view_pager)
        val tabCount = tabs.tabCount
        for (i in 0 until tabCount) {
            // A missing tab ends initView entirely rather than skipping that index.
            val tab = tabs.getTabAt(i) ?: return
            val c = tab.javaClass
            try {
                //使用java的反射机制来get到TabLayout.Tab里面的field（view）
                val field = c.getDeclaredField("view")
                field.isAccessible = true
                val view = (field.get(tab) as View)
                // The tag carries the index into the listener. For example, the fourth tab gets
                // tag 3 and is the only one that triggers onTypeClick.
                view.tag = i
                view.setOnClickListener {
                    if (view.tag == 3) {
                        // An empty string is passed as the type.
                        clickListener.onTypeClick("")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initClick() {
        RxView.clicks(icon_back).subscribe {
            onBackPressed()
        }
    }
}
