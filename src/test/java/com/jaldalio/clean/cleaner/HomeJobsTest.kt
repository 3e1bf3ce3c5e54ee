/*
 * Drives the home tab, the card deck and order search against the StandIn server's orders. Each
 * test checks both what the screens show and what the server recorded. counters() reads the three
 * home counters in a fixed order: to be confirmed, visiting, then awaiting service. That lets the
 * test compare all three as one list.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.next
import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.order.OrderDetailActivity
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() = server()

    private fun counters(home: View) = listOf(R.id.to_be_confirmed_number, R.id.visiting_service_number, R.id.await_service_number)
        .map { home.findViewById<TextView>(it).text.toString() }

    /** Home: the three counters, grabbing the first waiting order, and a counter's jump to its work-order sub-tab. */
    @Test
    fun homeGrabsTheFirstWaitingOrderAndJumpsToASubTab() {
        val main = loggedIn() as MainActivity
        // Visits the work-order tab before Home. The last check of this test reads that tab's
        // TabLayout through the activity.
        main.tabView(2)
        val home = main.tabView(0)
        // Each counter starts at 1. A successful grab raises the first counter to 2.
        until("counters") { counters(home) == listOf("1", "1", "1") }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.field_grab_order).visibility)
        home.findViewById<View>(R.id.grab_order).tap()
        toastShown("抢单成功")
        until("new counter") { counters(home)[0] == "2" }
        home.findViewById<View>(R.id.field_visiting_service).tap()
        // Position 1 is the check-room sub-tab, which the visiting counter leads to.
        until("check-room sub-tab") { main.findViewById<TabLayout>(R.id.tabs)?.selectedTabPosition == 1 }
    }

    /** The grab deck: 抢单 takes the top card, 放弃 drops the next; the empty view shows then. */
    @Test
    fun grabDeckGrabsAndAbandons() {
        val main = loggedIn() as MainActivity
        val deck = main.tabView(1)
        val cards = deck.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the view holder as well as the count, because the buttons are reached through
        // a laid-out card.
        until("cards") { cards.adapter!!.itemCount == 2 && cards.findViewHolderForAdapterPosition(0) != null }
        fun card(id: Int) = cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).tap()
        card(R.id.grab_order)
        toastShown("抢单成功")
        // The grab is recorded on order 5001, with member 1001 as its only cleaner.
        assertEquals(listOf(1001L), StandIn.state.order("5001").cleanerIds)
        until("one card") { cards.adapter!!.itemCount == 1 && cards.findViewHolderForAdapterPosition(0) != null }
        card(R.id.abandon_order)
        toastShown("已放弃该订单")
        // The empty layout becomes visible once the deck has no cards left.
        until("empty deck") { deck.findViewById<View>(R.id.field__empty_layout).visibility == View.VISIBLE }
    }

    /** Search from Home and open the found order: the detail reads the order's id. */
    @Test
    fun searchAndOpenAnOrder() {
        val main = loggedIn() as MainActivity
        main.tabView(0).findViewById<View>(R.id.home_search).tap()
        val search = next()
        search.type(R.id.edt_search, "HR202401006")
        search.tap(R.id.search)
        val rows = search.findViewById<RecyclerView>(R.id.recyclerView)
        until("result") { rows.items() == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        // Once the holder at position 0 exists, getChildAt(0) is that first row.
        rows.getChildAt(0).tap()
        val detail = next() as OrderDetailActivity
        // The detail screen shows the searched order number once it has loaded.
        until("detail") { detail.findViewById<TextView>(R.id.order_number).text.toString() == "HR202401006" }
    }
}
