/*
 * Shows income statistics as four swipeable tabs: three IncomeStatisticsFragment pages created
 * with "3", "7" and "30", and one AllIncomeStatisticsFragment covering the past 90 days up to
 * today. onCreate inflates the layout, then initView builds the pages, adapter and tabs, and
 * initClick wires the back icon. The fourth fragment is also kept as a ToFragmentListener, so
 * tapping its tab calls onTypeClick("") on it.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.AppContextHelper
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.FragmentPagerAdapter
import com.jaldalio.clean.cleaner.view.fragment.AllIncomeStatisticsFragment
import com.jaldalio.clean.cleaner.view.fragment.IncomeStatisticsFragment
import com.jaldalio.clean.utils.DateUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import java.lang.reflect.Field

/**
 * 我的收入模块
 */
class IncomeStatisticsActivity : BaseActivity() {

    private var mFragmentList = ArrayList<Fragment>()
    /**
     * Titles are matched to pages by index, so their order must match the order of fragments added
     * in initView. They are read from AppContextHelper.mContext when the activity object is built,
     * so that context must already be set.
     */
    private val mTitles = arrayOf(
        AppContextHelper.mContext.getString(R.string.day_3),
        AppContextHelper.mContext.getString(R.string.day_7),
        AppContextHelper.mContext.getString(R.string.day_30),
        AppContextHelper.mContext.getString(R.string.all))

    private lateinit var mFragmentPagerAdapter: FragmentPagerAdapter
    /**
     * Set in initView to the fourth page's fragment. The cast there throws ClassCastException
     * unless that fragment implements ToFragmentListener.
     */
    private lateinit var clickListener: ToFragmentListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_statistics)
        // Both init calls use findViewById, so they must run after setContentView.
        initView()
        initClick()
    }

    private fun initView() {
        //沉浸式状态栏
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this,findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)


        findViewById<TabLayout>(R.id.tabs).tabMode = TabLayout.MODE_FIXED
        mFragmentList.add(IncomeStatisticsFragment.newInstance("3","3"))
        mFragmentList.add(IncomeStatisticsFragment.newInstance("7","7"))
        mFragmentList.add(IncomeStatisticsFragment.newInstance("30","30"))
        val fragment = AllIncomeStatisticsFragment.newInstance(DateUtils.getPastDate(90),DateUtils.getCurrentDate())
        mFragmentList.add(fragment)
        clickListener= fragment as ToFragmentListener
        mFragmentPagerAdapter = FragmentPagerAdapter(mFragmentList,mTitles,supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager).adapter = mFragmentPagerAdapter
        // This creates one tab per adapter page, titled from mTitles. The tabs must exist before
        // the loop below reads them.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))



        val tabCount: Int = findViewById<TabLayout>(R.id.tabs).tabCount
        for (i in 0 until tabCount) {
            // A missing tab ends initView at once, so any later tabs get no click listener.
            val tabAt: TabLayout.Tab = findViewById<TabLayout>(R.id.tabs).getTabAt(i) ?: return
            val c: Class<*> = tabAt.javaClass
            try {
                // The tab's view is not public, so it is read by reflection to attach a click listener
                val declaredField: Field = c.getDeclaredField("view")
                declaredField.isAccessible = true
                val view = declaredField.get(tabAt) as View
                // The tag holds the tab index. The listener compares it with 3, the index of the
                // "all" page.
                view.tag = i
                view.setOnClickListener {
                    if(view.tag == 3){

                        //"到全部"
                        clickListener.onTypeClick("")
                    }
                }
            } catch (e: Exception) {
                // If reflection fails, that tab just has no extra listener. The failure is only
                // logged.
                e.printStackTrace()
            }
        }

    }

    private fun initClick() {
        //返回键
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
    }

    /**
     * Implemented by the fragment on the fourth tab, which receives onTypeClick when that tab is
     * tapped.
     */
    interface ToFragmentListener {
        fun onTypeClick(message: String?)
    }



}
