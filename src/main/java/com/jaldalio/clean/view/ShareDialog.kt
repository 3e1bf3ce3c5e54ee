/*
 * Shows a title-less dialog pinned to the bottom, full width, with a transparent window
 * background. The two share rows dismiss the dialog and then call onType with 0 or 1; cancel only
 * dismisses.
 */
package com.jaldalio.clean.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jaldalio.clean.R

/**
 * Bottom sheet to pick where to share: onType gets 0 for a WeChat friend, 1 for the moments.
 */
class ShareDialog(context: Context, private val onType: (Int) -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.share_wechat_friend).setOnClickListener { share(0) }
        findViewById<View>(R.id.share_wechat_moments).setOnClickListener { share(1) }
        findViewById<View>(R.id.share_cancel).setOnClickListener { dismiss() }
    }

    private fun share(type: Int) {
        // Dismissing first means onType always runs after the dialog has been closed.
        dismiss()
        onType(type)
    }
}
