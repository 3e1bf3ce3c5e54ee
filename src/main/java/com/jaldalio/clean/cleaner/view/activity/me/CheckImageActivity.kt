/*
 * Shows a swipeable full-screen gallery of image URLs. The list comes from the "images" extra and
 * the start page from "position". ImagePageAdapter feeds a PhotoViewPager, and a page listener
 * keeps the "current/total" title in step with the selected page.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.cleaner.view.adapter.ImagePageAdapter
import com.jaldalio.clean.cleaner.view.adapter.PhotoViewPager
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

class CheckImageActivity : BaseActivity() {

    private var mCurrent: Int = 0
    private lateinit var mPagerAdapter: ImagePageAdapter
    private var mImagesUrlList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_image)
        initView()
        initClick()
    }

    private fun initView() {
        // The !! throws if the activity is launched without an "images" list, so callers must
        // always supply it.
        mImagesUrlList = intent.getStringArrayListExtra("images")!!
        mCurrent = intent.getIntExtra("position", 0)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        mPagerAdapter = ImagePageAdapter(mImagesUrlList, this)
        findViewById<PhotoViewPager>(R.id.view_pager).adapter = mPagerAdapter
        // The page is set after the adapter is attached so that the requested index exists in the
        // pager.
        findViewById<PhotoViewPager>(R.id.view_pager).currentItem = mCurrent
        // The title is 1-based: position 2 in a list of 5 shows "3/5".
        findViewById<AppCompatTextView>(R.id.image_title).text = "${mCurrent + 1}/${mImagesUrlList.size}"

        findViewById<PhotoViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection matters here; the scroll callbacks are left empty.
            override fun onPageSelected(position: Int) {
                mCurrent = position
                findViewById<AppCompatTextView>(R.id.image_title).text = "${mCurrent + 1}/${mImagesUrlList.size}"
            }
        })
    }

    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.back)).subscribe { onBackPressed() }
    }
}
