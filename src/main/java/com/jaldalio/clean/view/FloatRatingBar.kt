/*
 * Builds one star Path, sized to a square cell, in onSizeChanged. onDraw stamps that path once per
 * cell: first in the off colour, then in the on colour, clipped to the filled fraction. setRate
 * clamps the rate and redraws. The path only has a shape after a size change, which layout
 * provides before the first draw.
 */
package com.jaldalio.clean.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.jaldalio.clean.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars filled up to a fractional rate: setRate(3.5f) fills three and a half stars.
 */
class FloatRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()
    private val onColor = ContextCompat.getColor(context, R.color.rating_star_on)
    private val offColor = ContextCompat.getColor(context, R.color.rating_star_off)
    private var rate = 0f

    fun setRate(rate: Float) {
        // Out-of-range rates are clamped, so -1 fills no stars and 7 fills all five.
        this.rate = rate.coerceIn(0f, STAR_COUNT.toFloat())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default is 16dp per star. At density 2 that is 32px high and 160px wide, unless the
        // parent's measure spec says otherwise.
        val size = (DEFAULT_STAR_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each star fills a square cell, drawn a little inside it so neighbours do not touch.
        val cell = minOf(h.toFloat(), w / STAR_COUNT.toFloat())
        val outer = cell * 0.45f
        star.reset()
        // Ten points alternate between the outer radius and 40% of it, 36 degrees apart. They
        // start at -90 degrees, so the first tip points straight up.
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) outer else outer * 0.4f
            val angle = Math.toRadians(-90.0 + i * 36.0)
            val x = cell / 2 + radius * cos(angle).toFloat()
            val y = cell / 2 + radius * sin(angle).toFloat()
            if (i == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Uses the same cell size as onSizeChanged, so each translated copy of the path lands in
        // its own cell.
        val cell = minOf(height.toFloat(), width / STAR_COUNT.toFloat())
        for (i in 0 until STAR_COUNT) {
            canvas.save()
            canvas.translate(i * cell, 0f)
            paint.color = offColor
            canvas.drawPath(star, paint)
            // Star i gets the part of the rate above i. A rate of 3.5 gives 1 for stars 0 to 2,
            // 0.5 for star 3, and 0 for star 4, whose on-colour pass is skipped.
            val fill = (rate - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                // The clip starts at the cell's left edge, so the star fills from left to right.
                // restore removes the clip before the next cell.
                canvas.clipRect(0f, 0f, cell * fill, cell)
                paint.color = onColor
                canvas.drawPath(star, paint)
            }
            canvas.restore()
        }
    }

    companion object {
        private const val STAR_COUNT = 5
        private const val DEFAULT_STAR_DP = 16
    }
}
