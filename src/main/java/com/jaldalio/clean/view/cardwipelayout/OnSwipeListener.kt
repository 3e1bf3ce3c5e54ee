/*
 * Declares the three callbacks a swipe-card deck sends its host: while a card is dragged, after a
 * card leaves with its item, and once the deck is empty.
 */
package com.jaldalio.clean.view.cardwipelayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Callbacks of the card deck: while the top card is dragged (ratio -1..1, negative to the left),
 * when it has been swiped off with its item, and when the last card is gone.
 */
interface OnSwipeListener<T> {
    fun onSwiping(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int)

    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, t: T?, direction: Int)

    fun onSwipedClear()
}
