/*
 * Turns a list of message strings into single-line text rows for a rolling list. A row is reused
 * when the list passes back a TextView, and only newly made rows get their style.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaldalio.clean.R

/**
 * The home screen's alert messages for its RollingLayout: one single-line text per message.
 */
class HomeRollingAdapter(private val context: Context?, private val messageList: List<String>) : BaseAdapter() {

    override fun getCount() = messageList.size

    override fun getItem(position: Int) = messageList[position]

    /**
     * Ids are the positions, since the messages carry no ids of their own.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled TextView keeps the single line, end ellipsis, 13sp size and colour it got
        // when created, so only its text is set below.
        val textView = convertView as? TextView ?: TextView(context ?: parent.context).apply {
            setSingleLine()
            // Text longer than the row ends in an ellipsis instead of wrapping.
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.widget_text_dark))
        }
        textView.text = messageList[position]
        return textView
    }
}
