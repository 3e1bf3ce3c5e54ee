// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view, not served here): date wheels
// (the custom layout's NumberPickers) shown at the bottom of the decor view, kept within the date range.
package com.bigkoo.pickerview.view

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

class TimePickerView internal constructor(private val options: TimePickerBuilder) {
    private val context = options.context
    private val decorView: ViewGroup = options.decorView!!
    private val rootView = FrameLayout(context)
    private val contentView: View
    /** year, month, day, hour, minute, second; null where the layout has no such wheel */
    private val wheels: List<NumberPicker?>
    private var clickView: View? = null

    init {
        rootView.setBackgroundColor(options.outSideColor)
        rootView.setOnClickListener { if (options.outSideCancelable) dismiss() }
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false)
        contentView.isClickable = true
        rootView.addView(contentView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        wheels = listOf("year", "month", "day", "hour", "min", "second").map { name ->
            contentView.findViewById<NumberPicker?>(context.resources.getIdentifier(name, "id", context.packageName))
        }
        wheels.forEachIndexed { i, wheel ->
            if (wheel == null) return@forEachIndexed
            wheel.visibility = if (options.type.getOrElse(i) { false }) View.VISIBLE else View.GONE
            wheel.wrapSelectorWheel = false
            wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            val label = options.labels[i]
            wheel.setFormatter { value -> if (i == 0) "$value$label" else String.format("%02d%s", value, label) }
            if (wheel is WheelView) wheel.dividerColor = options.dividerColor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, options.contentTextSize.toFloat(), context.resources.displayMetrics)
            }
            wheel.setOnValueChangedListener { _, _, _ ->
                updateRanges()
                options.changeListener?.onTimeSelectChanged(selectedDate())
            }
        }
        setWheels(options.date)
        // a submit / cancel button, where the custom layout has one
        idView("btnSubmit")?.setOnClickListener {
            options.selectListener.onTimeSelect(selectedDate(), clickView)
            dismiss()
        }
        idView("btnCancel")?.setOnClickListener { dismiss() }
        options.customListener?.customLayout(contentView)
    }

    fun show() {
        show(clickView, true)
    }

    /** Shows the picker; v is handed back to OnTimeSelectListener with the confirmed date. */
    fun show(v: View?, withAnim: Boolean) {
        clickView = v
        if (rootView.parent == null) {
            decorView.addView(rootView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        if (withAnim) {
            contentView.translationY = context.resources.displayMetrics.heightPixels.toFloat()
            contentView.animate().translationY(0f).setDuration(300).start()
        }
    }

    /**
     * Removes the picker at once and is private. The library's dismiss is public and animates by
     * default.
     */
    private fun dismiss() {
        decorView.removeView(rootView)
    }

    private fun idView(name: String): View? =
        contentView.findViewById(context.resources.getIdentifier(name, "id", context.packageName))

    private fun setWheels(date: Calendar) {
        wheels[0]?.apply { minValue = options.startDate.get(Calendar.YEAR); maxValue = options.endDate.get(Calendar.YEAR) }
        wheels[0]?.value = date.get(Calendar.YEAR)
        updateRanges()
        wheels[1]?.value = date.get(Calendar.MONTH) + 1
        updateRanges()
        wheels[2]?.value = date.get(Calendar.DAY_OF_MONTH)
        wheels[3]?.apply { minValue = 0; maxValue = 23; value = date.get(Calendar.HOUR_OF_DAY) }
        wheels[4]?.apply { minValue = 0; maxValue = 59; value = date.get(Calendar.MINUTE) }
        wheels[5]?.apply { minValue = 0; maxValue = 59; value = date.get(Calendar.SECOND) }
    }

    /** Months and days allowed for the year and month now shown, within the range and the month's length. */
    private fun updateRanges() {
        val start = options.startDate
        val end = options.endDate
        val year = wheels[0]?.value ?: options.date.get(Calendar.YEAR)
        wheels[1]?.apply {
            minValue = if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) + 1 else 1
            maxValue = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) + 1 else 12
        }
        val month = wheels[1]?.value ?: (options.date.get(Calendar.MONTH) + 1)
        val monthLength = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        wheels[2]?.apply {
            minValue = if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1)
                start.get(Calendar.DAY_OF_MONTH) else 1
            maxValue = if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1)
                end.get(Calendar.DAY_OF_MONTH) else monthLength
        }
    }

    private fun selectedDate(): Date {
        val d = options.date
        return Calendar.getInstance().apply {
            clear()
            set(
                wheels[0]?.value ?: d.get(Calendar.YEAR),
                (wheels[1]?.value ?: (d.get(Calendar.MONTH) + 1)) - 1,
                wheels[2]?.value ?: d.get(Calendar.DAY_OF_MONTH),
                wheels[3]?.value ?: 0,
                wheels[4]?.value ?: 0,
                wheels[5]?.value ?: 0
            )
        }.time
    }
}
