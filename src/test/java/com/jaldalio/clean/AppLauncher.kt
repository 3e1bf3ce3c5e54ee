/*
 * Shared Robolectric helpers that drive the app's screens. launch() and open() start activities
 * from intents. until()-based waiters poll the main looper for the next started intent, a toast,
 * or a loaded tab page. texts() collects the visible text. Robolectric's record of started
 * activities loses each entry as it is read, so a waiter must run after the tap it observes.
 */
package com.jaldalio.clean

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jaldalio.clean.standin.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The app's start, as its host runs it here: Robolectric launches the manifest's launcher activity with the
 * stand-in server running, follows the screens it opens, and prints the one that shows with its visible texts.
 * Run: mvn -q -o test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        StandIn.start()
        val screen = launch()
        println("screen: ${screen.javaClass.name}")
        texts(screen).forEach { println("  $it") }
    }
}

/** Starts the launcher activity and the screens it opens in turn; gives the last one once nothing new opens. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    // quiet counts empty polls in a row. 150 polls of about 10 ms each means roughly 1.5 s with no
    // new activity before the current screen is taken as the last one. Any newly started activity
    // resets the count to 0.
    var quiet = 0
    while (quiet < 150) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
        // nextStartedActivity removes the intent it returns, so each started screen is opened only
        // once here.
        val next = shadowOf(app).nextStartedActivity
        if (next == null) quiet++ else { screen = open(next); quiet = 0 }
    }
    return screen
}

/**
 * setup() takes the activity through create, start and resume, so its views exist when this
 * returns. The intent must name an explicit component, or the !! throws.
 */
@Suppress("UNCHECKED_CAST")
fun open(intent: android.content.Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** What the last tap started. */
fun nextIntent(): android.content.Intent {
    var intent: android.content.Intent? = null
    // Polls up to 1500 times, about 15 s, and fails the test if nothing was started.
    until("a new screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
    return intent!!
}

/** The screen the last tap opened. */
fun next(): Activity = open(nextIntent())

/**
 * Compares the latest toast's text exactly. The failure message shows the last toast seen, which
 * helps when a different message appeared.
 */
fun toastShown(text: String) = until("toast $text, last ${ShadowToast.getTextOfLatestToast()}") { ShadowToast.getTextOfLatestToast()?.toString() == text }

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

/** An income-statistics screen's 30-day tab (the third), once its page counts [completed] orders. */
fun androidx.fragment.app.FragmentActivity.thirtyDayPage(completed: String): View {
    // getTabAt(2) selects the third tab, which is the 30-day tab.
    findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(2)!!.select()
    var page: View? = null
    until("30-day page counting $completed") {
        // Finds the page by its "param1" argument, not by its position. Until the page exists, the
        // chain yields null, and null.toString() gives "null", so the wait goes on.
        page = supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("param1") == "30" }?.view
        page?.findViewById<TextView>(R.id.complete_order_count)?.text.toString() == completed
    }
    return page!!
}

/** The texts a person sees on [screen]. */
fun texts(screen: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(view: View) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(screen.window.decorView)
    return out
}
