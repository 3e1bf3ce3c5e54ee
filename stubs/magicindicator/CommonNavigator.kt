// Stand-in for MagicIndicator's CommonNavigator (not served here): a scrollable row of the adapter's title
// views with the adapter's indicator drawn over it; both follow the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.PositionData

class CommonNavigator(context: Context?) : FrameLayout(context) {
    /**
     * Setting this only stores the adapter. The strip is built from it in build, when the
     * navigator is given to a MagicIndicator, so a later change shows nothing. The library's
     * setAdapter rebuilds the titles of a navigator that is already attached.
     */
    var adapter: CommonNavigatorAdapter? = null

    private val scrollView = HorizontalScrollView(getContext()).apply { isHorizontalScrollBarEnabled = false }
    private val titleContainer = LinearLayout(getContext())
    private val titles = ArrayList<IPagerTitleView>()
    private var indicator: IPagerIndicator? = null
    private var position = 0
    private var positionOffset = 0f

    /** Makes the title views and the indicator from the adapter (when the navigator is put into a MagicIndicator). */
    internal fun build() {
        removeAllViews()
        titleContainer.removeAllViews()
        titles.clear()
        val adapter = adapter ?: return
        val content = FrameLayout(context)
        for (index in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, index)
            titles.add(title)
            titleContainer.addView(title as View, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        content.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            content.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        scrollView.removeAllViews()
        scrollView.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onPageScrolled(position, 0f)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val positions = (0 until titleContainer.childCount).map { i ->
            val child = titleContainer.getChildAt(i)
            val textWidth = if (child is TextView) child.paint.measureText(child.text.toString()) else child.width.toFloat()
            val contentLeft = child.left + (child.width - textWidth) / 2
            PositionData(child.left.toFloat(), child.right.toFloat(), contentLeft, contentLeft + textWidth)
        }
        indicator?.onPositionDataProvide(positions)
        indicator?.onPageScrolled(position, positionOffset)
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.positionOffset = positionOffset
        titles.forEachIndexed { index, title ->
            title.onSelectionFraction(
                when (index) {
                    position -> 1f - positionOffset
                    position + 1 -> positionOffset
                    else -> 0f
                }
            )
        }
        indicator?.onPageScrolled(position, positionOffset)
        // keeps the current title in the middle of the strip when the titles are wider than it
        val current = titleContainer.getChildAt(position) ?: return
        scrollView.scrollTo(current.left + current.width / 2 - width / 2, 0)
    }

    fun onPageSelected(position: Int) {
        onPageScrolled(position, 0f)
    }
}
