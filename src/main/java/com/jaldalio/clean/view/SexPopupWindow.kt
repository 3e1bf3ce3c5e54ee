/*
 * Shows a focusable, full-width pop-up from the sex layout and wires its three rows. Each of the
 * two choices posts a SexEvent with its label and the number 1 or 2 on RxBus, then dismisses the
 * pop-up; cancel only dismisses. Whoever picks up the choice must subscribe to SexEvent on RxBus,
 * since the window returns nothing itself.
 */
package com.jaldalio.clean.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.jaldalio.clean.R
import com.jaldalio.clean.event.SexEvent
import com.jaldalio.clean.utils.RxBus

/**
 * Bottom pop-up to pick the sex: 男 (gender 1) or 女 (gender 2), posted as a SexEvent on RxBus.
 */
class SexPopupWindow(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_sex, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.widget_background)))
        // With outside touches enabled, a tap outside the pop-up dismisses it without posting
        // anything.
        isOutsideTouchable = true
        contentView.findViewById<View>(R.id.sex_man).setOnClickListener { pick(context.getString(R.string.sex_man), 1) }
        contentView.findViewById<View>(R.id.sex_woman).setOnClickListener { pick(context.getString(R.string.sex_woman), 2) }
        contentView.findViewById<View>(R.id.sex_cancel).setOnClickListener { dismiss() }
    }

    private fun pick(sex: String, gender: Int) {
        // The label comes from string resources and can vary with the app's language, while the
        // gender number stays 1 or 2.
        RxBus.post(SexEvent(sex, gender))
        dismiss()
    }
}
