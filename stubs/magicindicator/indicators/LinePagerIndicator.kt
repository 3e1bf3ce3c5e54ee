// Stand-in for MagicIndicator's LinePagerIndicator (not served here): a line at the bottom of the tab strip
// under the selected title (its whole width, or only its text in MODE_WRAP_CONTENT) that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.PositionData

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = MODE_MATCH_EDGE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineHeight = 3 * resources.displayMetrics.density
    private var colors = intArrayOf()
    private var positions: List<PositionData> = emptyList()
    private var lineLeft = 0f
    private var lineRight = 0f

    fun setColors(vararg colors: Int) {
        this.colors = colors
    }

    override fun onPositionDataProvide(positions: List<PositionData>) {
        this.positions = positions
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val wrap = mode == MODE_WRAP_CONTENT
        val fromLeft = if (wrap) current.contentLeft else current.left
        val fromRight = if (wrap) current.contentRight else current.right
        val toLeft = if (wrap) next.contentLeft else next.left
        val toRight = if (wrap) next.contentRight else next.right
        lineLeft = fromLeft + (toLeft - fromLeft) * positionOffset
        lineRight = fromRight + (toRight - fromRight) * positionOffset
        if (colors.isNotEmpty()) {
            val from = colors[position % colors.size]
            val to = colors[(position + 1) % colors.size]
            paint.color = ArgbEvaluator().evaluate(positionOffset, from, to) as Int
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(lineLeft, height - lineHeight, lineRight, height.toFloat(), paint)
    }

    /**
     * Only two modes here. The library also has MODE_EXACTLY, a line of a set width, and settings
     * for interpolators, line width, round corners and a y offset that this stub lacks.
     */
    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
    }
}
