// Stand-in for Android-PickerView's wheel (not served here): a NumberPicker that draws the lines around the
// selected value in the picker's divider colour. The custom layout pickerview_date uses it for its wheels.
package com.bigkoo.pickerview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The library's WheelView is a custom View, while this one is a NumberPicker with NumberPicker's
 * API.
 */
class WheelView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    private val paint = Paint().apply { strokeWidth = resources.displayMetrics.density }

    var dividerColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // the wheel shows three values; the middle third is the selected one
        val top = height / 3f
        val bottom = height * 2 / 3f
        canvas.drawLine(0f, top, width.toFloat(), top, paint)
        canvas.drawLine(0f, bottom, width.toFloat(), bottom, paint)
    }
}
