/*
 * Drives the cleaner's work-order presenters directly, with Recorder objects as their views, after
 * standIn() runs before each test. It checks that confirming order 5004 moves it from the status-2
 * list to the status-3 list. A second confirm of the same order must reach the failure callback,
 * so the test depends on the first confirm changing what the server holds.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.Recorder
import com.jaldalio.clean.bean.ConfirmOrderBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.body
import com.jaldalio.clean.cleaner.p.activity.order.ConfirmOrderPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.order.ConfirmOrderView
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.standIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {
    @Before
    fun setUp() = standIn()

    @Test
    fun confirmedOrderMovesToTheCheckRoomTab() {
        val list = Recorder(WorkOrderFragmentView::class.java)
        val orders = WorkOrderFragmentPresenterImpl(list.view)
        // tab asks for cleaner 1001's list at one status and page cursor, and returns the ids
        // carried by the success callback that expect gives back; lastId 0 asks for the first
        // page.
        fun tab(status: Int, lastId: Long = 0): List<Long> {
            orders.getWorkOrderList("1001", status, lastId)
            @Suppress("UNCHECKED_CAST")
            return (list.expect("getWorkOrderListSuccess") as List<OrderInfoBean>).map { it.id }
        }
        assertEquals(listOf(5004L), tab(2))
        val confirm = Recorder(ConfirmOrderView::class.java)
        val presenter = ConfirmOrderPresenterImpl(confirm.view)
        presenter.confirmOrder(body(ConfirmOrderBody(5004, "2024-01-01 10:00:00", 4.0, 1001)))
        assertEquals(true, confirm.expect("confirmOrderSuccess"))
        assertEquals(listOf<Long>(), tab(2))
        // The status-3 list comes newest id first, so 5005 precedes the freshly confirmed 5004.
        assertEquals(listOf(5005L, 5004L), tab(3))
        // With lastId 5005, only orders after that cursor come back: 5005 is dropped and 5004
        // remains.
        assertEquals(listOf(5004L), tab(3, 5005))
        // Repeats the exact body that just succeeded, so the failure can only come from the
        // order's new state.
        presenter.confirmOrder(body(ConfirmOrderBody(5004, "2024-01-01 10:00:00", 4.0, 1001)))
        confirm.expect("confirmOrderFailed")
    }
}
