/*
 * UI checks of the validation, filtering and paging rules. Each test drives real activities with
 * the shared helpers, types into fields, taps, and waits for either a toast text or a list size
 * that comes back from the StandIn server. toastAfter() clears the toast record before each tap,
 * so a repeated message cannot match a toast left by an earlier tap. The tests depend on the
 * server's starting orders, members and messages, which they refer to by id and by count.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.next
import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.launch
import com.jaldalio.clean.standin.Message
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The field checks, filters, paging and failure toasts the cleaner's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class CleanerRulesTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() = server()

    private fun android.app.Activity.toastAfter(id: Int, text: String) {
        ShadowToast.reset()
        tap(id)
        toastShown(text)
    }

    @Test
    fun loginScreensCheckTheirFieldsAndShowServerRefusals() {
        val login = launch()
        // Accepts the dialog that opens with the login screen before the form is used.
        dialogButton(R.id.dialog_positive)
        login.toastAfter(R.id.login, "请输入手机号码")
        login.type(R.id.edt_phone, "1380000")
        // A 7-digit phone number is refused by the format check on the code button.
        login.toastAfter(R.id.verify_code, "请输入格式正确的手机号")
        login.type(R.id.edt_phone, "13800000001")
        login.type(R.id.edt_verify_code, "123")
        // With a valid phone number, a 3-digit code is treated as no code. A well-formed 6-digit
        // code that was never sent draws the refusal "验证码错误".
        login.toastAfter(R.id.login, "请输入验证码")
        login.type(R.id.edt_verify_code, "000000")
        login.toastAfter(R.id.login, "验证码错误")
        login.tap(R.id.password_login)
        val password = next()
        dialogButton(R.id.dialog_positive)
        password.type(R.id.edt_phone, "13800000001")
        password.toastAfter(R.id.login, "请输入登录密码")
        password.type(R.id.edt_password, "short")
        // Five characters is below the eight-character minimum named in the toast. The longer but
        // wrong password then gets the server's "手机号或密码错误".
        password.toastAfter(R.id.login, "请输入八位以上登录密码")
        password.type(R.id.edt_password, "wrongpass1")
        password.toastAfter(R.id.login, "手机号或密码错误")
    }

    @Test
    fun eachWorkOrderTabListsItsOwnStatus() {
        val main = loggedIn() as FragmentActivity
        main.tabView(2)
        // Flattens the nested fragment managers, so a status page is found at any depth.
        fun all(f: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val pages = listOf("WaitConfirm", "WaitCheckRoom", "WaitStart", "WaitSubmit", "WaitApproveing", "CompleteWorkOrder", "CompletedOrder")
        val shown = pages.indices.map { tab ->
            main.findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.select()
            var ids = listOf<Long>()
            until("tab $tab") {
                // Matches by class-name prefix and requires a created view, because a newly
                // selected tab's page may not have been built yet.
                val list = all(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName.startsWith(pages[tab]) && it.view != null }
                    ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                // Compares each adapter item's JSON "id", so the check is on server ids and not on
                // row text.
                ids = (0 until (list?.items() ?: 0)).map { (list!!.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).getItem(it) }
                    .map { com.jaldalio.clean.field(it, "id").asLong }
                ids.isNotEmpty()
            }
            ids
        }
        // Each of the seven status tabs must show only its own order. The last tab lists two
        // orders, 5011 before 5010.
        assertEquals(listOf(listOf(5004L), listOf(5005L), listOf(5006L), listOf(5007L), listOf(5008L), listOf(5009L), listOf(5011L, 5010L)), shown)
    }

    @Test
    fun systemMessagesPageByTen() {
        // Adds eleven system messages, ids 9500 to 9510, to member 1001, which makes more than one
        // page of ten.
        repeat(11) { StandIn.state.messages += Message(9500L + it, 1001, 4, "系统通知", "通知 $it", "2024-01-01 09:00:00") }
        val main = loggedIn() as MainActivity
        main.tabView(0).findViewById<View>(R.id.message_image).tap()
        val page = next()
        val categories = page.findViewById<RecyclerView>(R.id.recyclerView)
        // All four category rows must be laid out before the holder at position 3 can be tapped.
        until("categories") { categories.items() == 4 && categories.childCount == 4 }
        categories.findViewHolderForAdapterPosition(3)!!.itemView.tap()
        val system = next()
        val list = system.findViewById<RecyclerView>(R.id.recyclerView)
        until("first page") { list.items() == 10 }
        list.scrollToPosition(10)
        // The first load shows 10 rows. Scrolling to row 10 brings the next page, and a total of
        // 13 means that page added three rows.
        until("second page") { list.items() == 13 }
    }

    @Test
    fun withdrawChecksAccountAmountBalanceAndDay() {
        // The member starts with no payout account bound, so the first submit is refused for that
        // reason.
        StandIn.state.member(1001).alipay = false
        val main = loggedIn() as MainActivity
        main.tabView(3).findViewById<View>(R.id.field_wallet_balance).tap()
        next().tap(R.id.withdraw_deposit)
        var withdraw = next()
        // 860.0 is member 1001's starting balance as the screen shows it.
        until("info") { withdraw.findViewById<android.widget.TextView>(R.id.may_withdraw_deposit_amount).text.toString() == "860.0" }
        withdraw.toastAfter(R.id.withdraw_deposit, "您还没有绑定提现账户")
        StandIn.state.member(1001).alipay = true
        // Reopens the screen with the same intent, so it reloads the account now bound on the
        // server.
        withdraw = com.jaldalio.clean.open(withdraw.intent)
        until("bound") { withdraw.findViewById<android.widget.TextView>(R.id.withdraw_deposit_payment_type).text.toString() == "提现至支付宝" }
        withdraw.toastAfter(R.id.withdraw_deposit, "请输入提现金额")
        // A lone decimal point counts as no amount.
        withdraw.type(R.id.edt_withdraw_deposit_amount, ".")
        withdraw.toastAfter(R.id.withdraw_deposit, "请输入提现金额")
        // 860.5 is 0.5 more than the 860.0 balance.
        withdraw.type(R.id.edt_withdraw_deposit_amount, "860.5")
        withdraw.toastAfter(R.id.withdraw_deposit, "对不起余额不足")
        val day = Calendar.getInstance().get(Calendar.DATE)
        withdraw.type(R.id.edt_withdraw_deposit_amount, "100")
        // Below 500 is refused on every day except the 10th and the 25th, so on those two days
        // this check is skipped.
        if (day != 10 && day != 25) withdraw.toastAfter(R.id.withdraw_deposit, "每月10日和25日可任意提现，其他日期单笔提现不低于500元")
        withdraw.type(R.id.edt_withdraw_deposit_amount, "500")
        // 500 passes every amount rule, so the wrong code is the only thing refused.
        withdraw.type(R.id.edt_verify_code, "000000")
        withdraw.toastAfter(R.id.withdraw_deposit, "验证码错误")
        // A refused withdrawal leaves the balance at 860.0.
        assertEquals(860.0, StandIn.state.member(1001).balance, 0.001)
    }

    @Test
    fun feedbackAndSearchCheckTheirFields() {
        val main = loggedIn() as MainActivity
        main.tabView(3).findViewById<View>(R.id.feedback).tap()
        val feedback = next()
        feedback.toastAfter(R.id.submit, "请输入您遇到的问题")
        feedback.type(R.id.edt_feedback_content, "太慢了")
        // The three characters fall short of the 10-character minimum.
        feedback.toastAfter(R.id.submit, "最少需要输入10个字哦")
        feedback.type(R.id.edt_feedback_content, "接单页面有时打不开，请尽快处理")
        feedback.toastAfter(R.id.submit, "请输入联系人姓名")
        feedback.type(R.id.edt_contact_name, "李阿姨")
        // Emptied first so that the missing-phone toast is the one reached.
        feedback.type(R.id.edt_contact_phone, "")
        feedback.toastAfter(R.id.submit, "请输入联系手机号")
        feedback.type(R.id.edt_contact_phone, "1380000")
        feedback.toastAfter(R.id.submit, "请输入格式正确的手机号")
        main.tabView(0).findViewById<View>(R.id.home_search).tap()
        val search = next()
        // An empty search text is refused on the search screen itself.
        search.toastAfter(R.id.search, "请输入搜索内容")
    }
}
