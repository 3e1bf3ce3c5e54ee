/*
 * ItemTouchHelper callback for the deck laid out by CardLayoutManager. Only left and right swipes
 * are allowed, and there are no drags. While a swipe is drawn, it tilts the card and raises the
 * cards beneath by the same fraction. When a swipe finishes, it removes the item from the shared
 * list, refreshes the adapter and notifies the listener, with an extra signal once the list is
 * empty. dataList must be the list the adapter shows, since adapter positions index into it
 * directly.
 */
package com.jaldalio.clean.view.cardwipelayout

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Swipe handling of the card deck: the top card leaves to the left or right, tilting as it goes
 * while the cards under it move up a level; a swiped card's item is taken out of the list.
 */
class CardItemTouchHelperCallback<T>(private val adapter: RecyclerView.Adapter<*>, private val dataList: MutableList<T>) :
    ItemTouchHelper.Callback() {

    private var listener: OnSwipeListener<T>? = null

    fun setOnSwipedListener(listener: OnSwipeListener<T>) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Drops the touch listener that started this swipe; layout sets a new one on whichever
        // view becomes the top card.
        viewHolder.itemView.setOnTouchListener(null)
        val item = dataList.removeAt(viewHolder.adapterPosition)
        // A full refresh makes CardLayoutManager lay the deck out again, so the next item becomes
        // the top card and gets the touch listener.
        adapter.notifyDataSetChanged()
        listener?.onSwiped(viewHolder, item, direction)
        if (dataList.isEmpty()) {
            listener?.onSwipedClear()
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        // Normalizes the drag by the swipe threshold distance. With a 1000px-wide list and the
        // default 0.5 threshold, dX = -250 gives -0.5 and a tilt of -7.5 degrees; past 500px the
        // ratio stays at ±1.
        val ratio = (dX / (recyclerView.width * getSwipeThreshold(viewHolder))).coerceIn(-1f, 1f)
        viewHolder.itemView.rotation = ratio * MAX_ROTATION
        // The top card is the last child; the ones before it rise by up to one level.
        val top = recyclerView.childCount - 1
        for (i in 0 until top) {
            // Child i sits at level top - i. With four cards and a ratio of 0.5, the level-3 card
            // moves to 2.5 and the level-1 card to 0.5. At ratio 1, each card reaches the level of
            // the one above it.
            CardLayoutManager.placeAtLevel(recyclerView.getChildAt(i), top - i - abs(ratio))
        }
        // A ratio of exactly 0 counts as RIGHT.
        val direction = if (ratio < 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT
        listener?.onSwiping(viewHolder, ratio, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets the tilt whenever the card is released, whether it was swiped away or snapped
        // back.
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        private const val MAX_ROTATION = 15f
    }
}
