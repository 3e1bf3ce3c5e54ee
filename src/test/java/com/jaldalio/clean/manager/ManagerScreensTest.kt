/*
 * Robolectric tests that walk the manager side of the app screen by screen, starting each time
 * from managerHome. Each test checks two things: what the screens show, and what ends up in
 * StandIn.state afterwards, such as an order's cleanerIds, a refund's status or a member's
 * balance. Screens are reached by tapping rows of the home list (0 orders, 1 refunds, 2 cleaners,
 * 3 wallet, 4 complaints, 5 income statistics, 6 more) and picking up each opened screen with
 * next(). Some screens are instead opened directly through screen with their extras. Results that
 * come later are awaited with until and row rather than read at once.
 */
package com.jaldalio.clean.manager

import com.jaldalio.clean.next
import com.jaldalio.clean.thirtyDayPage
import com.jaldalio.clean.nextIntent
import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.Manifest
import com.jaldalio.clean.R
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import com.jaldalio.clean.launch
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.jaldalio.clean.manager.view.activity.cleaner.NewCleanerActivity
import com.jaldalio.clean.manager.view.activity.cleaner.ServiceProjectActivity
import com.jaldalio.clean.manager.view.activity.order.ManagerOrderDetailActivity
import com.jaldalio.clean.manager.view.activity.wallet.ManagerWithdrawDepositActivity
import com.jaldalio.clean.manager.view.fragment.ManagerServiceInOrderFragment
import com.jaldalio.clean.manager.view.fragment.ManagerWaitServiceOrderFragment
import com.luck.picture.lib.PictureSelector
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.LocalDate
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.texts
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ManagerScreensTest {
    /**
     * JUnit runs this after every test, failed ones included, so each test starts from whatever
     * settleApp leaves.
     */
    @After
    fun settle() = settleApp()

    /**
     * first throws NoSuchElementException when no order has this id, so a missing order fails the
     * test here instead of giving null.
     */
    private fun order(id: Long) = StandIn.state.orders.first { it.id == id }

    @Test
    fun allocatedOrderLeavesTheTabAndIsFoundBySearch() {
        val home = managerHome()
        home.shows("王管家")
        home.row(R.id.recyclerView, 0).performClick()
        val orders = next()
        // Row 0 of the first tab is order 5003, as the assertion below shows. Once allocated it
        // leaves that tab, so the test reaches it again through search by its number HR202401003.
        orders.row(R.id.recyclerView, 0).click(R.id.allocation_cleaner)
        val pick = next()
        // Only row 0 is ticked, so exactly one cleaner is allocated, and cleanerIds must be [1001]
        // and nothing more.
        pick.row(R.id.recyclerView, 0).click(R.id.image_checkbox)
        pick.click(R.id.confirm)
        toastShown("分配成功")
        assertEquals(listOf(1001L), order(5003).cleanerIds)
        orders.click(R.id.search_image)
        val search = next()
        search.type(R.id.edt_search, "HR202401003")
        search.click(R.id.search)
        search.row(R.id.recyclerView, 0).performClick()
        val detail = next()
        detail.shows("HR202401003")
        detail.shows("李阿姨")
    }

    @Test
    fun detailAllocatesThenChangesTheCleaner() {
        managerHome()
        // Set before any cleaner list is opened, so lists built afterwards see member 1002 at
        // status 1. The change below expects 1002 at row 1.
        StandIn.state.member(1002).status = 1
        val detail = screen(ManagerOrderDetailActivity::class.java, "orderId" to 5003L)
        detail.row(R.id.recyclerView_button, 0).performClick()
        val pick = next()
        pick.row(R.id.recyclerView, 0).click(R.id.image_checkbox)
        pick.click(R.id.confirm)
        toastShown("分配成功")
        // After allocation the first detail button reads 改派保洁员, so tapping that same row again
        // opens the change screen (更换保洁员) rather than the first pick.
        until("改派 button") { detail.row(R.id.recyclerView_button, 0).text(R.id.button) == "改派保洁员" }
        detail.row(R.id.recyclerView_button, 0).performClick()
        val change = next()
        change.shows("更换保洁员")
        change.row(R.id.recyclerView, 1).click(R.id.image_checkbox)
        change.click(R.id.confirm)
        until("changed to 1002") { order(5003).cleanerIds == listOf(1002L) }
        detail.shows("张师傅")
    }

    @Test
    fun detailCallsTheCustomerAndCancels() {
        managerHome()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val detail = screen(ManagerOrderDetailActivity::class.java, "orderId" to 5003L)
        detail.shows("HR202401003")
        // The expected text keeps one decimal place: a price of 380 must read ¥380.0, not ¥380 or
        // ¥380.00.
        assertEquals("¥380.0", detail.text(R.id.product_price))
        // Button row 2 calls and row 1 cancels. The call comes first because cancelling finishes
        // the detail screen, as the last assertion checks.
        detail.row(R.id.recyclerView_button, 2).performClick()
        assertEquals("tel:13700000003", nextIntent().dataString)
        detail.row(R.id.recyclerView_button, 1).performClick()
        // Cancelling asks for confirmation in a dialog, and the positive button is what lets order
        // 5003 reach status 2.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_positive).performClick()
        until("cancelled") { order(5003).status == 2 }
        assertTrue(detail.isFinishing)
    }

    @Test
    fun refundIsApprovedFromItsDetail() {
        managerHome().row(R.id.recyclerView, 1).performClick()
        val refunds = next()
        refunds.row(R.id.recyclerView, 0).performClick()
        val detail = next()
        detail.shows("HR202401010")
        detail.shows("待处理")
        // Row 2 of the refund detail's list opens the approval form, where 50 is refunded with a
        // reason.
        detail.row(R.id.recyclerView, 2).performClick()
        val refund = next()
        refund.type(R.id.edt_refund_amount, "50")
        refund.type(R.id.edt_refund_reason, "部分区域确未打扫")
        refund.click(R.id.submit)
        toastShown("退款成功")
        // Approval leaves refund 7001 at status 2, while the rejection in the next test leaves the
        // same refund at 3.
        assertEquals(2, StandIn.state.refunds.first { it.id == 7001L }.status)
    }

    @Test
    fun refundIsNeglectedFromTheListRow() {
        managerHome().row(R.id.recyclerView, 1).performClick()
        val refunds = next()
        // The call is tapped before neglect, so the dial intent for 13700000001 is read before the
        // neglect form is opened.
        refunds.row(R.id.recyclerView, 0).click(R.id.call_phone)
        assertEquals("tel:13700000001", nextIntent().dataString)
        refunds.row(R.id.recyclerView, 0).click(R.id.neglect)
        val neglect = next()
        neglect.type(R.id.edt_neglect_refund_reason, "服务已按标准完成")
        neglect.click(R.id.submit)
        toastShown("已驳回退款申请")
        assertEquals(3, StandIn.state.refunds.first { it.id == 7001L }.status)
    }

    @Test
    fun cleanerIsPausedFromItsInfo() {
        managerHome().row(R.id.recyclerView, 2).performClick()
        val cleaners = next()
        // Row 0 of the cleaner list is its header, which holds the audit and ranking buttons. Row
        // 1 is therefore the first cleaner, member 1001, as the status check below shows.
        cleaners.row(R.id.recyclerView, 1).performClick()
        val info = next()
        // take(4) gives 3101, so this passes whether the screen shows the whole ID number or only
        // its start.
        info.shows("310101198505052222".take(4))
        info.click(R.id.cleaner_setting)
        val setting = next()
        // A single tap on the switch must move member 1001 from its status to 2.
        setting.click(R.id.switch_button)
        toastShown("设置成功")
        assertEquals(2, StandIn.state.member(1001).status)
    }

    @Test
    fun walletBillIsDeletedAndLeavesTheList() {
        managerHome().row(R.id.recyclerView, 3).performClick()
        val wallet = next()
        // 1280.5 is the balance of manager 2001. The withdraw test passes the same figure in and
        // takes 600 off it.
        wallet.shows("1280.5")
        wallet.click(R.id.icon_menu)
        val bills = next()
        // The tapped row holds bill 6103. Once it is deleted, getItem(1) must give the bill that
        // followed it, 6102.
        bills.row(R.id.recyclerView, 1).click(R.id.delete)
        until("bill 6103 gone from the list") {
            val rows = bills.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
            rows.getItem(1)?.let { com.jaldalio.clean.field(it, "Id").asString } == "6102"
        }
    }

    @Test
    fun withdrawSendsTheTypedCode() {
        managerHome()
        // screen keeps a Float extra as a Float. 1280.5 minus the 600 typed below gives the 680.5
        // expected at the end.
        val withdraw = screen(ManagerWithdrawDepositActivity::class.java, "balance" to 1280.5f)
        withdraw.shows("提现至支付宝")
        withdraw.type(R.id.edt_withdraw_deposit_amount, "600")
        withdraw.click(R.id.verify_code)
        // The code is keyed by the phone saved in managerHome, 13900000001, followed by /3. The
        // code stored there is then typed back in.
        until("code sent") { StandIn.state.codes.containsKey("13900000001/3") }
        withdraw.type(R.id.edt_verify_code, StandIn.state.codes.getValue("13900000001/3"))
        withdraw.click(R.id.withdraw_deposit)
        until("withdrawn") { withdraw.isFinishing }
        assertEquals(680.5, StandIn.state.member(2001).balance, 0.001)
    }

    @Test
    fun complaintRowShowsItsOrderAndOpensTheDetail() {
        managerHome().row(R.id.recyclerView, 4).performClick()
        val complaints = next()
        val row = complaints.row(R.id.recyclerView, 0)
        // endsWith lets the field put a label in front of the order number.
        assertTrue(row.text(R.id.order_no).endsWith("HR202401009"))
        row.performClick()
        next().shows("客户不在家")
    }

    @Test
    fun moreShowsTheAccountAndLogsOut() {
        managerHome().row(R.id.recyclerView, 6).performClick()
        val more = next()
        more.click(R.id.account)
        next().shows("SH-PD-01")
        more.click(R.id.exit_login)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_positive).performClick()
        assertEquals("com.jaldalio.clean.cleaner.view.activity.login.LoginActivity", nextIntent().component!!.className)
        // managerHome saved cleaner_id as 2001; after logout it must read back empty.
        assertEquals("", com.jaldalio.clean.utils.PreferencesUtils.getString("cleaner_id", ""))
    }

    @Test
    fun homeShowsTheManagerAndBadgesAndSwitchesBack() {
        val home = managerHome()
        home.shows("上海市浦东新区世纪大道100号")
        // The badges show counts in brackets: three orders on row 0, one refund on row 1 and one
        // complaint on row 4.
        assertEquals("(3)", home.row(R.id.recyclerView, 0).text(R.id.count))
        assertEquals("(1)", home.row(R.id.recyclerView, 1).text(R.id.count))
        assertEquals("(1)", home.row(R.id.recyclerView, 4).text(R.id.count))
        home.click(R.id.switchover_cleaner)
        assertEquals("com.jaldalio.clean.cleaner.view.activity.MainActivity", nextIntent().component!!.className)
        // Switching to the cleaner side must also finish the manager home, so it is not left on
        // the back stack.
        assertTrue(home.isFinishing)
    }

    @Test
    fun meTabSwitchOpensTheManagerSide() {
        managerHome()
        val main = launch()
        (main.findViewById<RadioGroup>(R.id.RadioGroupButton).getChildAt(3) as RadioButton).performClick()
        // Child 3 of the radio group is the Me tab, and the switch to the manager side is waited
        // for until it is shown.
        until("the Me tab") { main.findViewById<android.view.View>(R.id.switchover_manager)?.isShown == true }
        main.click(R.id.switchover_manager)
        assertEquals(ManagerMainActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun waitServiceAndServiceInTabsListTheirOrdersAndCall() {
        managerHome().row(R.id.recyclerView, 0).performClick()
        val orders = next() as FragmentActivity
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Each entry is a page, its fragment class and the least row count. The wait-service page
        // must reach row 3 and the service-in page row 2, so at least 4 and 3 rows.
        for ((page, type, rows) in listOf(Triple(1, ManagerWaitServiceOrderFragment::class.java, 4), Triple(2, ManagerServiceInOrderFragment::class.java, 3))) {
            orders.findViewById<ViewPager>(R.id.view_pager).currentItem = page
            lateinit var tab: android.view.View
            // The page's fragment is found by class once the pager has created it and it has a
            // view; tab keeps that view for the checks below.
            until("tab $page") { orders.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.also { tab = it } != null }
            // This only waits for the last expected row; it does not check that no rows follow.
            tab.row(R.id.recyclerView, rows - 1)
            tab.row(R.id.recyclerView, 0).click(R.id.call_phone)
            assertEquals(Intent.ACTION_CALL, nextIntent().action)
        }
        // Member 1002 gets status 1 before the change list opens, and row 1 of that list is
        // expected to be 1002, as the final wait shows.
        StandIn.state.member(1002).status = 1
        orders.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Row 3 of the wait-service page is order 5004, whose cleaner is changed below.
        orders.supportFragmentManager.fragments.first { it is ManagerWaitServiceOrderFragment }.requireView().row(R.id.recyclerView, 3).click(R.id.change_cleaner)
        val change = next()
        change.row(R.id.recyclerView, 1).click(R.id.image_checkbox)
        change.click(R.id.confirm)
        until("5004 changed to 1002") { order(5004).cleanerIds == listOf(1002L) }
    }

    @Test
    fun newCleanerIsSubmittedWithPhotosSexProjectsAndAddress() {
        managerHome()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val form = screen(NewCleanerActivity::class.java)
        form.type(R.id.edt_cleaner_name, "孙阿姨")
        form.type(R.id.edt_cleaner_id_card_number, "310101198801015555")
        form.type(R.id.edt_cleaner_phone, "13800000009")
        form.click(R.id.cleaner_sex)
        // The sex choice opens a popup window rather than a screen, so its button is tapped
        // through Robolectric's latest popup.
        shadowOf(app).latestPopupWindow.contentView.click(R.id.sex_woman)
        form.click(R.id.service_project)
        val projects = next()
        // Row 0 of the full-time list is 日常保洁. Picking from this list must save the new cleaner as
        // cleanerType 1, while the part-time test expects 2.
        projects.row(R.id.full_time_recyclerView, 0).performClick()
        projects.click(R.id.sure)
        form.shows("日常保洁")
        form.click(R.id.cleaner_permanent_address)
        val address = next()
        address.row(R.id.recyclerView, 0).performClick()
        form.shows("锦绣苑")
        // One three-byte temp file serves as the compressed photo for all four photo fields.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        for (field in listOf(R.id.field_cleaner_overalls_photo, R.id.field_cleaner_id_card_photo,
                R.id.field_cleaner_health_certificate_photo, R.id.field_cleaner_work_license_photo)) {
            // Each field counts as done once more uploads are recorded than before its tap.
            val uploads = StandIn.state.uploads.size
            form.click(field)
            // The picker's intent is answered directly with RESULT_OK and a PictureSelector result
            // naming the temp file, with no picker screen involved.
            shadowOf(form).receiveResult(nextIntent(), android.app.Activity.RESULT_OK,
                PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path })))
            until("upload") { StandIn.state.uploads.size > uploads }
            // the answer fills the photo last tapped, and the picker ignores a second open within 800 ms
            repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        }
        form.click(R.id.submit)
        toastShown("提交成功，等待审核")
        val added = StandIn.state.members.first { it.phone == "13800000009" }
        // Sex 2 comes from choosing woman, and cleanerType 1 from taking the service from the
        // full-time list.
        assertEquals(listOf(2, 1), listOf(added.sex, added.cleanerType))
        assertTrue(added.address.contains("锦绣苑"))
    }

    @Test
    fun servicesOfAPartTimeCleanerSaveAsPartTime() {
        managerHome()
        val projects = screen(ServiceProjectActivity::class.java, "cleanerId" to "1002")
        // This only waits for the part-time list to fill. Nothing is ticked before sure, yet the
        // save must give type 2 and products 1 and 3.
        projects.row(R.id.part_time_recyclerView, 0)
        projects.click(R.id.sure)
        toastShown("修改成功")
        val cleaner = StandIn.state.member(1002)
        assertEquals(2, cleaner.cleanerType)
        assertEquals(listOf(1, 3), cleaner.products)
    }

    @Test
    fun cleanerInfoLeadsToAccountScheduleAndOrders() {
        managerHome().row(R.id.recyclerView, 2).performClick()
        val cleaners = next()
        cleaners.row(R.id.recyclerView, 1).performClick()
        val info = next()
        info.shows("日常保洁/深度保洁")
        info.click(R.id.account_info)
        next().shows("860.00")
        info.click(R.id.work_schedule)
        // The schedule screen only has to open; nothing on it is checked.
        next()
        info.click(R.id.existing_order)
        val existing = next()
        existing.row(R.id.recyclerView, 2).performClick()
        next().shows("HR202401004")
    }

    @Test
    fun auditListAndRankingOpenFromTheCleanerHeader() {
        managerHome().row(R.id.recyclerView, 2).performClick()
        val cleaners = next()
        // Row 0 is the list's header. The cleaner list stays underneath the audit screen, so its
        // header row is tapped again to open the ranking.
        cleaners.row(R.id.recyclerView, 0).click(R.id.audit_cleaner)
        val audit = next()
        audit.shows("赵阿姨")
        audit.shows("审核中")
        cleaners.row(R.id.recyclerView, 0).click(R.id.cleaner_ranking)
        val ranking = next()
        ranking.shows("2单")
        ranking.shows("4.5分")
    }

    @Test
    fun incomeStatisticsShowTheCompletedDays() {
        managerHome().row(R.id.recyclerView, 5).performClick()
        val stats = next() as FragmentActivity
        // LocalDate.toString gives the ISO year-month-day form, so the statistics must list
        // yesterday's date in exactly that form.
        stats.shows(LocalDate.now().minusDays(1).toString())
        stats.thirtyDayPage("3") // 近30天 counts the order that ended 10 days ago
    }

    @Test
    fun commentsOnMyCleanersShow() {
        managerHome().row(R.id.recyclerView, 6).performClick()
        val more = next()
        more.click(R.id.comment)
        next().shows("卫生间不够仔细")
    }
}
