/*
 * Shared helpers for the cleaner screen tests. server() prepares the backend and the object-store
 * endpoint. loggedIn() writes the preferences a login leaves and then launches the app. The tap
 * helpers click and then drain the main looper, so work posted by the click has run before the
 * caller checks anything. items() and tabView() read what a screen shows without naming its
 * fragment classes.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.until
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldalio.clean.launch
import com.jaldalio.clean.standIn
import com.jaldalio.clean.utils.PreferencesUtils
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The stand-in, with the object store OSSUtils uploads to pointed at it. */
fun server() {
    standIn()
    // Reads the URL property only after standIn() has run, and trims any trailing slash before the
    // URL is used as the endpoint.
    System.setProperty("clean.oss.endpoint", System.getProperty("clean.server.url").trimEnd('/'))
}

/** The app from its start with what the login screen stores for the seed cleaner. */
fun loggedIn(): Activity {
    PreferencesUtils.saveValue("cleaner_id", "1001")
    PreferencesUtils.saveValue("user_phone", "13800000001")
    PreferencesUtils.saveValue("user_name", "张保洁")
    PreferencesUtils.saveValue("user_role", 1)
    return launch()
}

/** The data rows a BaseQuickAdapter list holds (no header, footer or empty view). */
fun RecyclerView.items(): Int = (adapter as BaseQuickAdapter<*, *>).let { a -> generateSequence(0) { it + 1 }.takeWhile { a.getItem(it) != null }.count() }

/**
 * idleMainLooper runs what performClick posted, so its effects are visible on return.
 */
fun View.tap(): View { performClick(); ShadowLooper.idleMainLooper(); return this }
fun Activity.tap(id: Int) = findViewById<View>(id).tap()
fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).tap()

/** The main screen's fragment on tab [tab] (0 home, 1 grab, 2 work orders, 3 me), its root view. */
fun FragmentActivity.tabView(tab: Int): View {
    val ids = listOf(com.jaldalio.clean.R.id.radio_button_home, com.jaldalio.clean.R.id.radio_grab_order, com.jaldalio.clean.R.id.radio_work_order, com.jaldalio.clean.R.id.radio_me)
    findViewById<View>(ids[tab]).tap()
    var root: View? = null
    // Polls until a visible, shown fragment whose class name starts with this tab's prefix has a
    // view, and keeps that view in root; the prefix list must stay in the same order as ids.
    until("tab $tab") { supportFragmentManager.fragments.firstOrNull { it.isVisible && it.view?.isShown == true && it.javaClass.simpleName.startsWith(listOf("Home", "GrabOrder", "WorkOrder", "Me")[tab]) }?.view.also { root = it } != null }
    return root!!
}
