// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder, not served here),
// written from this app's calls: collects the time picker's settings and builds it.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(context: Context?, internal val selectListener: OnTimeSelectListener) {
    internal val context: Context = context!!
    internal var layoutRes = 0
    internal var customListener: CustomListener? = null
    internal var changeListener: OnTimeSelectChangeListener? = null
    /** Which wheels show: year, month, day, hour, minute, second. */
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var labels = arrayOf("年", "月", "日", "时", "分", "秒")
    internal var dividerColor = Color.LTGRAY
    /** sp */
    internal var contentTextSize = 18
    internal var date: Calendar = Calendar.getInstance()
    internal var startDate: Calendar = Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }
    internal var endDate: Calendar = Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31) }
    /**
     * There is no default here: TimePickerView needs this set and fails without it, while the
     * library falls back to the Activity window's decor view.
     */
    internal var decorView: ViewGroup? = null
    internal var outSideColor = 0x60000000
    internal var outSideCancelable = true

    /** The picker's layout; it holds a NumberPicker with the id year, month, day, hour, min or second for each wheel shown. */
    fun setLayoutRes(res: Int, listener: CustomListener) = apply {
        layoutRes = res
        customListener = listener
    }

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }

    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = apply {
        labels = arrayOf(year, month, day, hours, mins, seconds)
    }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    /** The view group the picker is shown in. */
    fun setDecorView(decorView: ViewGroup) = apply { this.decorView = decorView }

    /** Colour of the area around the picker. */
    fun setOutSideColor(color: Int) = apply { outSideColor = color }

    /** Whether a tap around the picker closes it. */
    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }

    fun build(): TimePickerView = TimePickerView(this)
}
