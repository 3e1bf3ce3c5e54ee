/*
 * Fills a spinner with OrderCompensationType items and shows each item's name, both in the closed
 * spinner and in its drop-down list. Without this, ArrayAdapter would show the item's toString
 * text.
 */
package com.jaldalio.clean.cleaner.view.activity.order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.jaldalio.clean.bean.OrderCompensationType

/**
 * 理赔类型下拉列表：每行显示类型名称
 */
class OrderCompensationTypeAdapter(context: Context, list: List<OrderCompensationType>) :
    ArrayAdapter<OrderCompensationType>(context, android.R.layout.simple_spinner_dropdown_item, list) {

    /**
     * The cast holds because the row layout's root is a text view; an item without a name shows
     * empty text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = getItem(position)?.name }
}
