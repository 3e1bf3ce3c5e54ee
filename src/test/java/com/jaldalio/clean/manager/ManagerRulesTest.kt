/*
 * Opens single manager screens with screen() after managerHome() has prepared the state, types
 * into their fields and taps buttons, then checks the toast each validation shows. submits pairs
 * an activity with a button id, taps that button and waits for the expected toast, so each call
 * checks one rule in the order the form applies them. Some tests change StandIn.state first, such
 * as a refund, a member's alipay flag or a member's status, so the screen reads that data.
 * settleApp() runs after each test.
 */
package com.jaldalio.clean.manager

import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import com.jaldalio.clean.R
import com.jaldalio.clean.event.AllocationCleanerEvent
import com.jaldalio.clean.manager.view.activity.cleaner.NewCleanerActivity
import com.jaldalio.clean.manager.view.activity.order.AllocationCleanerActivity
import com.jaldalio.clean.manager.view.activity.refund.NeglectRefundActivity
import com.jaldalio.clean.manager.view.activity.refund.RefundActivity
import com.jaldalio.clean.manager.view.activity.refund.RefundDetailActivity
import com.jaldalio.clean.manager.view.activity.wallet.ManagerWithdrawDepositActivity
import com.jaldalio.clean.standin.Refund
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.utils.RxBus
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ManagerRulesTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() {
        managerHome()
    }

    private fun Pair<android.app.Activity, Int>.submits(toast: String) {
        first.click(second)
        toastShown(toast)
    }

    @Test
    fun refundNeedsAnAmountWithinTheChargeAndAReason() {
        // The screen opens with refundAmount 200, and that figure caps what may be refunded.
        val refund = screen(RefundActivity::class.java, "orderId" to 5010L, "refundAmount" to 200f, "refundId" to 5010)
        (refund to R.id.submit).submits("请输入退款金额")
        // Both an empty field and 0 give the enter-amount toast.
        refund.type(R.id.edt_refund_amount, "0")
        (refund to R.id.submit).submits("请输入退款金额")
        // 300 is over the 200 cap, so the toast names 200.0 as the maximum.
        refund.type(R.id.edt_refund_amount, "300")
        (refund to R.id.submit).submits("最多可退金额：200.0")
        refund.type(R.id.edt_refund_amount, "50")
        refund.type(R.id.edt_refund_reason, "同意")
        (refund to R.id.submit).submits("请描述忽略原因")
        val neglect = screen(NeglectRefundActivity::class.java, "orderId" to 5010L, "refundId" to 5010)
        neglect.type(R.id.edt_neglect_refund_reason, "不行")
        (neglect to R.id.submit).submits("请描述忽略原因")
        // Neither form changed refund 7001, whose status stays 1.
        assertEquals(1, StandIn.state.refunds.first { it.id == 7001L }.status)
    }

    @Test
    fun refundDetailOfAnOrderAwaitingAllocationKeepsTheRefundStatus() {
        // Adds a pending refund for order 5003, so order_status shows the refund's state while
        // order_state keeps the order's own.
        StandIn.state.refunds += Refund(7004, 5003, 1, 100.0, reason = "不需要了", created = "2026-01-01 10:00:00")
        val detail = screen(RefundDetailActivity::class.java, "orderId" to 5003L)
        detail.shows("HR202401003")
        assertEquals("待处理", detail.text(R.id.order_status))
        assertEquals("待分配", detail.text(R.id.order_state))
    }

    @Test
    fun newCleanerFormChecksNameIdCardPhoneAndAddress() {
        val form = screen(NewCleanerActivity::class.java)
        (form to R.id.submit).submits("请输入保洁员姓名")
        form.type(R.id.edt_cleaner_name, "孙阿姨")
        // 17 digits, one fewer than the later valid value, so the id card toast appears.
        form.type(R.id.edt_cleaner_id_card_number, "31010119880101555")
        (form to R.id.submit).submits("请输入身份证号")
        form.type(R.id.edt_cleaner_id_card_number, "310101198801015555")
        // A 7-digit phone fails; the 11-digit one passes, which leaves the address as the next
        // rule.
        form.type(R.id.edt_cleaner_phone, "1380000")
        (form to R.id.submit).submits("请输入正确的手机号")
        form.type(R.id.edt_cleaner_phone, "13800000009")
        (form to R.id.submit).submits("请选择常驻地址")
    }

    @Test
    fun withdrawNeedsABoundAccountAndTheBalance() {
        // With alipay false, the form stops at the account check before the amount is compared.
        StandIn.state.member(2001).alipay = false
        val unbound = screen(ManagerWithdrawDepositActivity::class.java, "balance" to 1280.5f)
        unbound.type(R.id.edt_withdraw_deposit_amount, "600")
        (unbound to R.id.withdraw_deposit).submits("您还没有绑定提现账户")
        StandIn.state.member(2001).alipay = true
        // A new screen is opened after the flag changes, so it reads the account as bound.
        val withdraw = screen(ManagerWithdrawDepositActivity::class.java, "balance" to 1280.5f)
        withdraw.shows("提现至支付宝")
        // 2000 is over the 1280.5 balance passed in.
        withdraw.type(R.id.edt_withdraw_deposit_amount, "2000")
        (withdraw to R.id.withdraw_deposit).submits("对不起余额不足")
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // The hint toast is checked only on days other than the 10th and 25th of the month.
        if (day != 10 && day != 25) {
            withdraw.type(R.id.edt_withdraw_deposit_amount, "100")
            (withdraw to R.id.withdraw_deposit).submits(withdraw.getString(R.string.withdraw_deposit_hint_text))
        }
    }

    @Test
    fun allocationPicksOneCleanerUnlessTheProductTakesSeveral() {
        // Member 1002's status is set to 1 before the pick screens open.
        StandIn.state.member(1002).status = 1
        val picked = mutableListOf<List<String>>()
        // Collects the cleaner ids of every AllocationCleanerEvent posted on RxBus until the
        // subscription is disposed.
        val events = RxBus.toFlowable().subscribe { if (it is AllocationCleanerEvent) picked += it.cleanerList!!.toList() }
        // Both rows are checked for each product type, yet the expected events show type 1 keeps
        // only 1002 while type 5 keeps both 1001 and 1002.
        for (type in listOf(1, 5)) {
            val pick = screen(AllocationCleanerActivity::class.java, "product_type" to type, "tag" to "t", "title" to "分配保洁员", "OrderId" to 5003L)
            (pick to R.id.confirm).submits("您还没有选择保洁员")
            pick.row(R.id.recyclerView, 0).click(R.id.image_checkbox)
            pick.row(R.id.recyclerView, 1).click(R.id.image_checkbox)
            Thread.sleep(1000) // confirm takes one tap a second
            pick.click(R.id.confirm)
        }
        // Events can arrive after the loop ends, so the test waits for both of them.
        until("both choices") { picked.size == 2 }
        events.dispose()
        assertEquals(listOf(listOf("1002"), listOf("1001", "1002")), picked)
    }
}
