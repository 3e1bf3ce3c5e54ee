// Stand-in for MagicIndicator's CommonNavigator pieces (not served here): the adapter a screen writes, and what
// its title views and indicator do for the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?
}

/** A tab title; fraction 1 = its page is selected, 0 = not, between while the pager scrolls. */
interface IPagerTitleView {
    /**
     * The library's title view has onSelected, onDeselected, onEnter and onLeave instead of this
     * single fraction.
     */
    fun onSelectionFraction(fraction: Float)
}

/** Drawn over the titles; follows the pager from page position to position + 1 by positionOffset. */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float)

    fun onPositionDataProvide(positions: List<PositionData>)
}

/** A title's edges in the strip, and the edges of its text. */
class PositionData(val left: Float, val right: Float, val contentLeft: Float, val contentRight: Float)
