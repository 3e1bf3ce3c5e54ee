/*
 * Drives the grab-order list with a plain RecyclerView adapter. It inflates one row layout per
 * holder, looks up all the row's views once in the holder and copies each GrabOrderBean's fields
 * into them on bind. Tapping a row's grab button posts a GrabOrderPositionEvent carrying that
 * row's position on RxBus. The subscriber is then expected to read the order from the same list.
 * The list is read directly on every bind and count, so the caller must notify the adapter after
 * changing it.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.jaldalio.clean.R
import com.jaldalio.clean.bean.GrabOrderBean
import com.jaldalio.clean.event.GrabOrderPositionEvent
import com.jaldalio.clean.utils.RxBus

/**
 * Keeps a reference to the caller's list rather than a copy, so positions here match indexes in
 * that list.
 */
class SimpleAdapter
/**
 * 构造方法
 */
(private val context: Context, private val data: List<GrabOrderBean>) : RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder>() {

    /**
     * 自定义的Item的点击事件
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)

        fun onItemLongClick(view: View, position: Int)
    }

    // Every text view is written from the bean at this position on each bind, so a recycled holder
    // shows no stale text.
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        if (holder.order_title != null)
            holder.order_title?.setText(data[position].productTitle)
        if (holder.current_position != null)
            holder.current_position?.setText(data[position].distanceToHere)
        if (holder.permanent_position != null)
            holder.permanent_position?.setText(data[position].distanceToBase)
        if (holder.address != null)
            holder.address?.setText(data[position].address)
        if (holder.today != null)
            holder.today?.setText(data[position].day)
        if (holder.date != null)
            holder.date?.setText(data[position].startDate)
        if (holder.time != null)
            holder.time?.setText(data[position].startTime)
        if (holder.duration != null)
            holder.duration?.setText(data[position].workingHours)
        if (holder.end_time != null)
            holder.end_time?.setText(data[position].estimateEndTime)
        if (holder.remark != null)
            holder.remark?.setText(data[position].userRemark)
        // A null or empty remark collapses the view with GONE so no blank space remains; VISIBLE
        // must be set otherwise, because the holder may have been collapsed for an earlier item.
        if (data[position].userRemark.isNullOrEmpty()) {
            holder.remark?.visibility = View.GONE
        }else{
            holder.remark?.visibility = View.VISIBLE
        }
        if (holder.grab_order != null)
            // The posted index is the position this row was bound at, and each bind replaces the
            // previous listener on the reused button.
            holder.grab_order?.setOnClickListener{
                RxBus.post(GrabOrderPositionEvent(position))
            }

    }

    override fun getItemCount(): Int {

        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {


        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's root parameters apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_grab_order, parent, false)
        return SimpleViewHolder(view)
    }
    // All lookups happen once, when the holder is created, so binding calls no findViewById; a
    // missing id or a view of another type makes the cast throw during creation.
    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var order_title:TextView = view.findViewById(R.id.order_title) as TextView

        var current_position:TextView = view.findViewById(R.id.current_position) as TextView

        var permanent_position:TextView = view.findViewById(R.id.permanent_position) as TextView

        var address:TextView = view.findViewById(R.id.address) as TextView

        var today:TextView = view.findViewById(R.id.today) as TextView

        var date:TextView = view.findViewById(R.id.date) as TextView

        var time:TextView = view.findViewById(R.id.time) as TextView

        var duration:TextView = view.findViewById(R.id.duration) as TextView

        var end_time:TextView = view.findViewById(R.id.end_time) as TextView

        var remark:AppCompatTextView = view.findViewById(R.id.remark) as AppCompatTextView

        var abandon_order:AppCompatTextView = view.findViewById(R.id.abandon_order) as AppCompatTextView

        var grab_order:AppCompatTextView = view.findViewById(R.id.grab_order) as AppCompatTextView

    }
}
