/*
 * Helpers that let the manager tests drive screens by view id. managerHome fills the saved login
 * values and opens the manager home, and screen opens any activity with typed extras. The Activity
 * and View extensions click views, read their text and wait for list rows. Activity.row hands over
 * to View.row on the window's decor view, and the View forms also serve fragment and popup views.
 */
package com.jaldalio.clean.manager

import com.jaldalio.clean.until
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.open
import com.jaldalio.clean.standIn
import com.jaldalio.clean.texts
import com.jaldalio.clean.utils.PreferencesUtils
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric's application, the context every Intent built here is made from.
 */
val app get() = RuntimeEnvironment.getApplication()

/** The stand-in, a manager stored as the login stores one, and the manager's home screen. */
fun managerHome(): Activity {
    standIn()
    PreferencesUtils.saveValue("cleaner_id", "2001")
    PreferencesUtils.saveValue("user_role", 3)
    PreferencesUtils.saveValue("user_phone", "13900000001")
    PreferencesUtils.saveValue("user_name", "王管家")
    return open(Intent(app, ManagerMainActivity::class.java))
}

fun Activity.shows(text: String) = until("'$text' on ${javaClass.simpleName}: ${texts(this)}") { texts(this).any { it.contains(text) } }

fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

fun screen(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity = open(Intent(app, type).apply {
    // Long, Int and Float keep their types as extras. Anything else goes in as its toString, so
    // the test's String cleanerId stays a String, but a Double or Boolean would arrive as text.
    extras.forEach { (k, v) -> when (v) { is Long -> putExtra(k, v); is Int -> putExtra(k, v); is Float -> putExtra(k, v); else -> putExtra(k, v.toString()) } }
})

/** Row [i] of the list [id] once it has come (not the list's empty view), laid out so its views take clicks. */
fun Activity.row(id: Int, i: Int = 0): View = window.decorView.row(id, i)

fun View.row(id: Int, i: Int = 0): View {
    val list = findViewById<RecyclerView>(id)!!
    var row: View? = null
    until("row $i of ${list.resources.getResourceEntryName(id)}") {
        // The list is measured and laid out on every poll at 1080 wide and at most 4000 tall,
        // because RecyclerView makes holders only during layout. A row that falls below 4000 px
        // never gets a holder and so is never found.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // While the data is empty, the adapter shows its empty view as the only holder, at
        // position 0. Without this check, row 0 of an empty list would pass for a data row.
        row = list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it !== (list.adapter as? BaseQuickAdapter<*, *>)?.emptyView }
        row != null
    }
    return row!!
}

fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
