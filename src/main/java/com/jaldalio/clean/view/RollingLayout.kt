/*
 * A ViewFlipper that rebuilds its children from a BaseAdapter. setAdapter registers a
 * DataSetObserver, and every change or invalidation removes all views and asks the adapter for a
 * fresh view per item. Both animations slide by the view's own height. Flipping starts only when
 * startRolling is called, and then advances every 3 seconds.
 */
package com.jaldalio.clean.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.BaseAdapter
import android.widget.ViewFlipper

/**
 * Vertical marquee: shows the adapter's items one at a time, each rolling up out of view as the
 * next rolls in. It follows the adapter's notifyDataSetChanged.
 */
class RollingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    private var adapter: BaseAdapter? = null
    private val observer = object : DataSetObserver() {
        // Both callbacks rebuild every child. No view is reused, since getView always gets a null
        // convertView.
        override fun onChanged() = fillItems()
        override fun onInvalidated() = fillItems()
    }

    init {
        setFlipInterval(ROLL_INTERVAL)
        inAnimation = rollAnimation(1f, 0f)
        outAnimation = rollAnimation(0f, -1f)
    }

    fun setAdapter(adapter: BaseAdapter) {
        // Detaches the observer from the previous adapter, so its changes no longer rebuild this
        // view.
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter.registerDataSetObserver(observer)
        fillItems()
    }

    fun startRolling() = startFlipping()

    private fun fillItems() {
        removeAllViews()
        // Without an adapter, the flipper is left empty.
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            addView(adapter.getView(position, null, this))
        }
    }

    /**
     * Moves only vertically, in multiples of the view's own height. The in-animation goes from 1
     * (one height below) to 0, and the out-animation from 0 to -1 (one height above).
     */
    private fun rollAnimation(fromY: Float, toY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = ROLL_DURATION }

    companion object {
        private const val ROLL_INTERVAL = 3000
        private const val ROLL_DURATION = 500L
    }
}
