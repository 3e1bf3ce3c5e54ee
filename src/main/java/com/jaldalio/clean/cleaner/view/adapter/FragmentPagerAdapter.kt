/*
 * Pages a fixed list of fragments with tab titles by position, and only the visible page is
 * resumed; titles needs at least as many entries as the list, or getPageTitle throws.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * fragmentPageAdapter
 */
class FragmentPagerAdapter(
        private val mDataList: List<Fragment>,
        private val titles: Array<String>,
        supportFragmentManager: FragmentManager
) : androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager,
        androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(i: Int): Fragment {
        return mDataList[i]
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Because super is not called, off-screen page fragments are not detached.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are kept; nothing is destroyed here.
    }
}
