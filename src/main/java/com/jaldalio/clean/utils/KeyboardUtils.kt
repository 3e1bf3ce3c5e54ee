/*
 * Hides the soft keyboard for one input field through the system InputMethodManager.
 */
package com.jaldalio.clean.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard.
 */
object KeyboardUtils {
    /** Hides the keyboard that is open for this input field. */
    fun closeKeyboard(view: EditText, context: Context) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The field's window token picks the window; flag 0 hides the keyboard even if it was
        // shown explicitly.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
