/*
 * A themed Dialog that shows a title and a message in a borderless layout with a transparent
 * background; it binds the texts once, when it is first created.
 */
package com.jaldalio.clean.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.jaldalio.clean.R

/**
 * Success pop-up showing a title and a message in the given theme; the caller dismisses it.
 */
class CommonSuccessDialog(context: Context, themeResId: Int, private val title: String?, private val message: String?) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_common_success)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A null title or message leaves its view empty, not hidden.
        findViewById<TextView>(R.id.success_title).text = title
        findViewById<TextView>(R.id.success_message).text = message
    }
}
