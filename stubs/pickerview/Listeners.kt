// Stand-in for Android-PickerView's listeners (com.bigkoo.pickerview.listener, not served here): what the time
// picker reports back to the screen.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** The date confirmed with the picker's submit button; v is the view given to show(v, ...). */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

/** The date now shown by the wheels, each time one of them turns. */
fun interface OnTimeSelectChangeListener {
    fun onTimeSelectChanged(date: Date)
}

/** Called once with the picker's inflated custom layout. */
fun interface CustomListener {
    fun customLayout(v: View)
}
