/*
 * On each layout pass, scraps all views and re-adds at most SHOW_COUNT + 1 items, from the deepest
 * up to position 0. Each card is centred and then scaled and lowered by placeAtLevel. Only the
 * position-0 view gets a touch listener, which on ACTION_DOWN asks the ItemTouchHelper to start a
 * swipe. CardItemTouchHelperCallback reuses placeAtLevel, so dragging moves the lower cards
 * between these same levels.
 */
package com.jaldalio.clean.view.cardwipelayout

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out as a stacked deck of cards: the first item on top, up to SHOW_COUNT cards
 * under it, each a step smaller and lower. Touching the top card hands it to the ItemTouchHelper
 * to be swiped away.
 */
class CardLayoutManager(private val recyclerView: RecyclerView, private val itemTouchHelper: ItemTouchHelper) :
    RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Bottom card first, so the top card is drawn last and gets the touches.
        for (position in minOf(itemCount, SHOW_COUNT + 1) - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // Centres the card in the RecyclerView. placeAtLevel's scaling then works around the
            // view's own pivot, which is its centre by default.
            val left = (width - getDecoratedMeasuredWidth(view)) / 2
            val top = (height - getDecoratedMeasuredHeight(view)) / 2
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
            placeAtLevel(view, position.toFloat())
            if (position == 0) {
                view.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        // The listener returns false, so the event still reaches the view and the
                        // helper, which tracks the drag from here.
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                    }
                    false
                }
            } else {
                // A lower card may be a view that was the top card before, so any old listener is
                // removed.
                view.setOnTouchListener(null)
            }
        }
    }

    companion object {
        const val SHOW_COUNT = 3
        private const val SCALE_GAP = 0.05f
        private const val TRANS_Y_GAP_DP = 12

        /** Scales and lowers a card to its level in the deck (0 = top; fractions while the top card moves off). */
        fun placeAtLevel(view: View, level: Float) {
            // Level 0 keeps full size, and each level down is 5% smaller and 12dp lower. For
            // example, level 2 at density 3 gives a scale of 0.9 and is 72px lower.
            val scale = 1 - level * SCALE_GAP
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = level * TRANS_Y_GAP_DP * view.resources.displayMetrics.density
        }
    }
}
