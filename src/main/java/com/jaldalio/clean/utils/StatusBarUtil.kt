/*
 * Provides window tweaks for drawing under the status bar. setTransparentForWindow lets content
 * extend beneath a clear bar, setDarkMode turns the bar's icons dark, and setPaddingTop pushes a
 * view's content back down by the bar's height. Used together, the first puts the layout under the
 * bar and the last moves a top view's content out from under it.
 */
package com.jaldalio.clean.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * Transparent status bar drawn over the screen, dark status bar icons, and toolbars moved below the status bar.
 */
object StatusBarUtil {
    /** The screen is laid out under a transparent status bar. */
    fun setTransparentForWindow(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        // OR-ing keeps flags that are already set, such as the light-status-bar flag from
        // setDarkMode, whichever method is called first.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons and text, for the light toolbars (Android 6 and later). */
    fun setDarkMode(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Adds the status bar's height above the view's content (and to its height when that is fixed). */
    fun setPaddingTop(context: Context?, view: View?) {
        if (context == null || view == null) return
        // This is the platform's own dimension. If it is not found, the height is 0 and the view
        // is left as it was.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        val params = view.layoutParams
        // Only a fixed height grows, because match_parent and wrap_content are negative constants;
        // a wrap_content view grows from the added padding itself. For example, a 56dp toolbar
        // with a 24dp bar becomes 80dp tall with 24dp of extra top padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            view.layoutParams = params
        }
        // Adds to the existing padding rather than replacing it, so each call shifts the content
        // down by one more bar height.
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}
