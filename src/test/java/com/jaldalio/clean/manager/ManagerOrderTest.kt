/*
 * Calls the manager order, allocation, refund and bill presenters directly with Recorder views,
 * and reads ids with column from the info each success callback returns. standIn() prepares the
 * state before each test. Each test checks a list, changes the state through another presenter,
 * then checks the lists again. The list and orders fields are rebuilt for every test, because
 * JUnit creates a new instance for each test method.
 */
package com.jaldalio.clean.manager

import com.jaldalio.clean.Recorder
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AllocationCleanerBody
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.bean.RefundBody
import com.jaldalio.clean.body
import com.jaldalio.clean.cleaner.p.fragment.WorkOrderFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.fragment.WorkOrderFragmentView
import com.jaldalio.clean.column
import com.jaldalio.clean.manager.p.activity.refund.RefundActivityPresenterImpl
import com.jaldalio.clean.manager.p.activity.wallet.ManagerWalletBillActivityPresenterImpl
import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenterImpl
import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenterImpl
import com.jaldalio.clean.manager.p.fragment.RefundFragmentPresenterImpl
import com.jaldalio.clean.manager.v.activity.refund.RefundActivityView
import com.jaldalio.clean.manager.v.activity.wallet.ManagerWalletBillActivityView
import com.jaldalio.clean.manager.v.fragment.ManagerAllocationCleanerView
import com.jaldalio.clean.manager.v.fragment.OrderFragmentView
import com.jaldalio.clean.manager.v.fragment.RefundFragmentView
import com.jaldalio.clean.standIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerOrderTest {
    private val list = Recorder(OrderFragmentView::class.java)
    private val orders = OrderFragmentPresenterImpl(list.view)

    /**
     * Queries manager 2001's orders with the second argument fixed at 0, then status and the
     * allocation and waitService flags, and returns the Id column as strings in server order.
     */
    private fun tab(status: Int, allocation: Int = 0, waitService: Int = 0): List<String> {
        orders.getManagerOrderList("2001", 0, allocation, status, waitService)
        return column((list.expect("getMangerOrderListSuccess") as BaseModel<*>).info, "Id")
    }

    @Before
    fun setUp() = standIn()

    @Test
    fun allocatedOrderGoesToTheCleaner() {
        // Order 5003 is the only order at status 10 with allocation 1.
        assertEquals(listOf("5003"), tab(10, allocation = 1))
        val allocation = Recorder(ManagerAllocationCleanerView::class.java)
        ManagerAllocationCleanerPresenterImpl(allocation.view).allocationCleaner("2001", body(AllocationCleanerBody(5003, listOf("1002"))))
        allocation.expect("allocationCleanerSuccess")
        // After 5003 is allocated to cleaner 1002, it leaves that list and appears among the
        // status-9, waitService-1 orders, highest id first.
        assertEquals(listOf<String>(), tab(10, allocation = 1))
        assertEquals(listOf("5014", "5006", "5005", "5004", "5003"), tab(9, waitService = 1))
        val cleaner = Recorder(WorkOrderFragmentView::class.java)
        // Cleaner 1002's status-2 list now includes 5003, after 5014.
        WorkOrderFragmentPresenterImpl(cleaner.view).getWorkOrderList("1002", 2, 0)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(5014L, 5003L), (cleaner.expect("getWorkOrderListSuccess") as List<OrderInfoBean>).map { it.id })
    }

    @Test
    fun approvedRefundLeavesThePendingList() {
        val refunds = Recorder(RefundFragmentView::class.java)
        val presenter = RefundFragmentPresenterImpl(refunds.view)
        fun pending(status: String): List<String> {
            presenter.getRefundOrderList("2001", status, 0)
            return column((refunds.expect("getRefundOrderListSuccess") as BaseModel<*>).info, "Id")
        }
        // Status "1" holds only order 5010's refund before the approval.
        assertEquals(listOf("5010"), pending("1"))
        val refund = Recorder(RefundActivityView::class.java)
        val refundPresenter = RefundActivityPresenterImpl(refund.view)
        refundPresenter.refund(body(RefundBody(5010, 1, "2001", "同意退款", "500", 7001)))
        // 500 is refused with the over-paid-amount message; the same request with 50 then
        // succeeds.
        assertEquals("退款金额不能超过订单实付金额", refund.expect("refundFailed"))
        refundPresenter.refund(body(RefundBody(5010, 1, "2001", "同意退款", "50", 7001)))
        refund.expect("refundSuccess")
        // The approval moves 5010 out of status 1 and into status 2, after 5011.
        assertEquals(listOf<String>(), pending("1"))
        assertEquals(listOf("5011", "5010"), pending("2"))
    }

    @Test
    fun billsPageByLastIdAndLoseTheDeletedOne() {
        val bills = Recorder(ManagerWalletBillActivityView::class.java)
        val presenter = ManagerWalletBillActivityPresenterImpl(bills.view)
        fun page(lastId: Int): List<String> {
            presenter.getManagerWalletBillList("2001", lastId)
            return column((bills.expect("getManagerBillListSuccess") as BaseModel<*>).info, "Id")
        }
        // The first page, lastId 0, lists bills from the highest id down.
        assertEquals(listOf("6104", "6103", "6102", "6101"), page(0))
        presenter.deleteManagerBill(6103, "2001")
        bills.expect("deleteManagerBillSuccess")
        // With lastId 6104, only bills after it come back; 6103 is gone, leaving 6102 and 6101.
        assertEquals(listOf("6102", "6101"), page(6104))
        // Reloading from the top shows 6104 again, with the deleted bill still missing.
        assertEquals(listOf("6104", "6102", "6101"), page(0))
    }
}
