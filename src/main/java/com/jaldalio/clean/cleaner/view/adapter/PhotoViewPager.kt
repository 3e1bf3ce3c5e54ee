/*
 * A ViewPager that swallows the IllegalArgumentException its touch interception can throw during
 * multi-finger zoom gestures on its pages.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for zoomable PhotoView pages: a pinch that the pager's touch handling cannot follow is
 * dropped instead of crashing the screen.
 */
class PhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        // Returning false leaves the event with the child page, so the zoom goes on and the pager
        // just does not start a swipe for that event.
        false
    }
}
