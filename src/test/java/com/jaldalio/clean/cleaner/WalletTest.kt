/*
 * Calls the cleaner wallet and income presenters directly, with Recorder views, after standIn()
 * runs before each test. The withdrawal test sends three requests in order: a wrong code, an
 * amount over the balance, then a valid 100. The final balance only holds if the first two were
 * refused without moving money. The income test compares totals for two date windows that both end
 * today.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.Recorder
import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.WithdrawDepositBody
import com.jaldalio.clean.body
import com.jaldalio.clean.cleaner.p.activity.wallet.WithdrawDepositActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.wallet.WithdrawDepositActivityView
import com.jaldalio.clean.cleaner.v.fragment.IncomeStatisticsFragmentView
import com.jaldalio.clean.field
import com.jaldalio.clean.smsCode
import com.jaldalio.clean.standIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before
    fun setUp() = standIn()

    @Test
    fun withdrawalNeedsTheCodeAndTheBalance() {
        val wallet = Recorder(WithdrawDepositActivityView::class.java)
        val presenter = WithdrawDepositActivityPresenterImpl(wallet.view)
        presenter.withdrawDeposit("1001", body(WithdrawDepositBody("100", "123456x", 2)))
        assertEquals("验证码错误", wallet.expect("withdrawDepositFailed"))
        // The code now comes from smsCode for cleaner 1001's phone, so the 5000 amount is what
        // leads to this failure.
        presenter.withdrawDeposit("1001", body(WithdrawDepositBody("5000", smsCode("13800000001", 3), 2)))
        assertEquals("余额不足", wallet.expect("withdrawDepositFailed"))
        presenter.withdrawDeposit("1001", body(WithdrawDepositBody("100", smsCode("13800000001", 3), 2)))
        wallet.expect("withdrawDepositSuccess")
        presenter.getWithdrawDepositInfo("1001")
        // 760 is expected after the single accepted 100 withdrawal; field reads Balance out of the
        // info the callback returned.
        assertEquals(760f, field((wallet.expect("getWithdrawDepositInfoSuccess") as BaseModel<*>).info, "Balance").asFloat)
    }

    @Test
    fun incomeStatisticsCountTheAskedDays() {
        val income = Recorder(IncomeStatisticsFragmentView::class.java)
        val presenter = IncomeStatisticsFragmentPresenterImpl(income.view)
        // stats sends the span from days ago up to today and returns four totals as strings, so
        // amounts are compared with two decimals.
        fun stats(days: Long): List<String> {
            presenter.getIncomeStatistics("1001", LocalDate.now().minusDays(days).toString(), LocalDate.now().toString())
            val info = (income.expect("getIncomeStatisticsSuccess") as BaseModel<*>).info
            return listOf("OrderCount", "TotalAmount", "TotalOrderDeduct", "AbnormalOrderCount").map { field(info, it).asString }
        }
        // The 5-day window catches one order. Widening it to 30 adds a second order worth 150.00
        // (270.00 - 120.00), while the deduction and abnormal counts stay the same.
        assertEquals(listOf("1", "120.00", "50.00", "1"), stats(5))
        assertEquals(listOf("2", "270.00", "50.00", "1"), stats(30))
    }
}
