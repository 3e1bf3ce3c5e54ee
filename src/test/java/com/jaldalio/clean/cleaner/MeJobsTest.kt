/*
 * Drives the Me tab's jobs end to end against the StandIn server: messages, the wallet and
 * withdrawals, income statistics, comments, feedback with an image, settings and account changes,
 * and store binding. Each test logs in, taps through screens, waits with until() for server data
 * to appear, then checks both the screen and the server's recorded state. rows() waits until a
 * list has the expected number of items and its first holder is laid out, so that row() can tap
 * it. code() picks a stored SMS code by phone.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.next
import com.jaldalio.clean.thirtyDayPage
import com.jaldalio.clean.toastShown
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.login.LoginActivity
import com.jaldalio.clean.cleaner.view.activity.me.AbnormalOrderActivity
import com.jaldalio.clean.cleaner.view.activity.wallet.DeductMoneyBillDetailActivity
import com.jaldalio.clean.cleaner.view.activity.wallet.WithdrawDepositBillDetailActivity
import com.jaldalio.clean.cleaner.view.activity.wallet.IncomeBillDetailActivity
import com.jaldalio.clean.cleaner.view.activity.wallet.WalletActivity
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.utils.PreferencesUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MeJobsTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() {
        server()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun Activity.rows(count: Int): RecyclerView {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // A count of 0 needs no holder, so an empty list passes on its count alone.
        until("$count rows on ${javaClass.simpleName}") { list.items() == count && (count == 0 || list.findViewHolderForAdapterPosition(0) != null) }
        return list
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.tap()

    /**
     * Takes the last entry whose key starts with the phone. last throws NoSuchElementException if
     * no key matches.
     */
    private fun code(phone: String) = StandIn.state.codes.entries.last { it.key.startsWith("$phone/") }.value

    /** Messages: the order and fine lists load their own kinds, store their markers, and fine rows open the deduction detail. */
    @Test
    fun messagesByKind() {
        val main = loggedIn() as FragmentActivity
        main.tabView(0).findViewById<View>(R.id.message_image).tap()
        val page = next()
        // The message page has four categories. As the later steps show, row 0 lists order
        // messages, row 2 fine messages and row 1 income messages.
        page.rows(4).row(0)
        val orders = next()
        orders.rows(2).row(0)
        val order = next()
        until("the message's order") { order.findViewById<TextView>(R.id.order_number).text.toString() == "HR202401004" }
        // Opening the order message stored 9003 under "order_base_index".
        assertEquals(9003, PreferencesUtils.getInt("order_base_index", 0))
        page.rows(4).row(2)
        next().rows(1).row(0)
        val fine = next() as DeductMoneyBillDetailActivity
        until("reason") { fine.findViewById<TextView>(R.id.deduct_money_cause).text.toString() == "服务不合格" }
        assertEquals("-50.00", fine.findViewById<TextView>(R.id.deduct_money_amount).text.toString())
        // Opening the fine stored 6004 under "fine_base_index" and left "order_base_index" at
        // 9003.
        assertEquals(6004 to 9003, PreferencesUtils.getInt("fine_base_index", 0) to PreferencesUtils.getInt("order_base_index", 0))
        page.rows(4).row(1)
        next().rows(2).row(0)
        val income = next() as IncomeBillDetailActivity
        until("income") { income.findViewById<TextView>(R.id.order_number).text.toString() == "HR202401010" }
        // The income detail for order HR202401010 shows 120.00 earned and 200.00 as the clean-type
        // value.
        assertEquals("120.00" to "200.00", income.findViewById<TextView>(R.id.order_income_amount).text.toString() to income.findViewById<TextView>(R.id.clean_type_value).text.toString())
    }

    /** Wallet from the Me tab's balance: the bill list, a delete that takes the bill away, a withdrawal row's detail, and a withdrawal with the typed code. */
    @Test
    fun walletBillsAndWithdraw() {
        val main = loggedIn() as FragmentActivity
        val me = main.tabView(3)
        until("balance") { me.findViewById<TextView>(R.id.wallet_balance).text.toString() == "860.0" }
        me.findViewById<View>(R.id.field_wallet_balance).tap()
        val wallet = next() as WalletActivity
        // The wallet shows the same balance as the Me tab.
        assertEquals("860.0", wallet.findViewById<TextView>(R.id.wallet_balance).text.toString())
        wallet.tap(R.id.icon_menu)
        val bills = next()
        // Deleting the first of four bills leaves three. Row 1 of the shorter list is the
        // withdrawal opened below.
        bills.rows(4).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).tap()
        bills.rows(3).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.field_detail).tap()
        // The deleted bill, 6004, no longer exists in server state.
        assertTrue(StandIn.state.bills.none { it.id == 6004L })
        val withdrawal = next() as WithdrawDepositBillDetailActivity
        until("payout account") { withdrawal.findViewById<TextView>(R.id.withdraw_deposit_account).text.toString() == "支付宝" }
        // The wallet activity is still alive under the bill screens, so it can be tapped again.
        wallet.tap(R.id.withdraw_deposit)
        val withdraw = next()
        until("account") { withdraw.findViewById<TextView>(R.id.withdraw_deposit_payment_type).text.toString() == "提现至支付宝" }
        withdraw.type(R.id.edt_withdraw_deposit_amount, "600")
        withdraw.tap(R.id.verify_code)
        // Purpose 3 is the withdrawal code.
        until("code") { "13800000001/3" in StandIn.state.codes }
        withdraw.type(R.id.edt_verify_code, StandIn.state.codes.getValue("13800000001/3"))
        withdraw.tap(R.id.withdraw_deposit)
        until("withdrawn") { withdraw.isFinishing }
        // 860.0 minus the 600 withdrawn leaves 260.0. Because 600 is above the 500 minimum, the
        // day of the month does not matter here.
        assertEquals(260.0, StandIn.state.member(1001).balance, 0.001)
    }

    /** Income statistics: the 30-day tab counts 30 days; its abnormal-order link lists the fined order. */
    @Test
    fun incomeStatisticsAndAbnormalOrders() {
        val main = loggedIn() as FragmentActivity
        // thirtyDayPage waits until the 30-day tab counts 2 completed orders. Its abnormal-order
        // link must then list exactly one order.
        main.tabView(3).findViewById<View>(R.id.income_statistics).tap()
        (next() as FragmentActivity).thirtyDayPage("2").findViewById<View>(R.id.abnormal).tap()
        (next() as AbnormalOrderActivity).rows(1)
    }

    /** Comments with their images, opened in the viewer. */
    @Test
    fun commentsAndTheirImages() {
        val main = loggedIn() as FragmentActivity
        main.tabView(3).findViewById<View>(R.id.my_comment).tap()
        val comments = next()
        // Expects as many rows as the server holds comments for member 1001.
        val list = comments.rows(StandIn.state.comments.count { it.cleanerId == 1001L })
        val images = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.commentImageRecyclerView)
        // childCount > 0 means at least one image has been laid out.
        until("images") { images.childCount > 0 }
        images.getChildAt(0).tap()
        assertEquals("CheckImageActivity", next().javaClass.simpleName)
    }

    /** Feedback with an image: the image is uploaded first, then the feedback names it. */
    @Test
    fun feedbackWithAnImage() {
        val main = loggedIn() as FragmentActivity
        main.tabView(3).findViewById<View>(R.id.feedback).tap()
        val feedback = next()
        feedback.type(R.id.edt_feedback_content, "接单页面有时打不开，请尽快处理")
        feedback.type(R.id.edt_contact_name, "李阿姨")
        feedback.type(R.id.edt_contact_phone, "13800000001")
        feedback.tap(R.id.upload_image)
        // Takes the picker's intent from the started-activity record and sends a result back, so
        // the picker itself never runs.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A two-byte temporary file serves as the picked photo, with both compressPath and path
        // pointing at it.
        val photo = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(9, 9)) }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path; path = photo.path })))
        feedback.tap(R.id.submit)
        toastShown("提交成功，感谢您的反馈")
        // The last complaint on the server carries exactly one uploaded image.
        assertEquals(1, StandIn.state.complaints.last().images.size)
    }

    /** Settings: service info and its QR code, saved to the gallery; change the password; change phone in two steps; log out. */
    @Test
    fun settingsAccountJobs() {
        val main = loggedIn() as FragmentActivity
        // Draws an 8×8 PNG with java.awt and stores it as the object the member's QR-code URL
        // points to.
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", it) }
        StandIn.state.objects["qr/image/1001.png"] = png.toByteArray()
        StandIn.state.member(1001).qrCode = "${StandIn.base}clean/qr/image/1001.png"
        main.tabView(3).findViewById<View>(R.id.setting).tap()
        val setting = next()
        setting.tap(R.id.service_info)
        val info = next()
        until("name") { info.findViewById<TextView>(R.id.name).text.toString() == "李阿姨" }
        info.tap(R.id.generate_QR_code)
        val qr = next()
        assertEquals("ExclusiveQrCodeActivity", qr.javaClass.simpleName)
        // The storage permission is granted only now, just before the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        qr.tap(R.id.save_image)
        toastShown("图片已保存到相册")
        setting.tap(R.id.account_safety)
        val safety = next()
        safety.tap(R.id.setting_login_password)
        val password = next()
        password.tap(R.id.verify_code)
        // Any code for this phone will do, whatever its purpose.
        until("code") { StandIn.state.codes.keys.any { it.startsWith("13800000001/") } }
        password.type(R.id.edt_verify_code, code("13800000001"))
        password.type(R.id.edt_password, "newpass123")
        password.tap(R.id.confirm_modify_password)
        toastShown("密码设置成功！")
        assertEquals("newpass123", StandIn.state.member(1001).password)
        safety.tap(R.id.field_change_phone)
        val verify = next()
        // Clearing the codes lets the next wait see only the code for the old-phone check.
        StandIn.state.codes.clear()
        verify.tap(R.id.verify_code)
        until("old code") { StandIn.state.codes.isNotEmpty() }
        verify.type(R.id.edt_verify_code, code("13800000001"))
        verify.tap(R.id.next)
        val change = next()
        change.type(R.id.edt_phone, "13800000099")
        change.tap(R.id.verify_code)
        until("new code") { StandIn.state.codes.keys.any { it.startsWith("13800000099/") } }
        change.type(R.id.edt_verify_code, code("13800000099"))
        change.tap(R.id.complete)
        // The stored phone changes to the new number once the change is complete.
        until("phone changed") { PreferencesUtils.getString("user_phone", "") == "13800000099" }
        setting.tap(R.id.exit_login)
        dialogButton(R.id.dialog_positive)
        // Logging out clears cleaner_id and returns to the login screen.
        until("logged out") { PreferencesUtils.getString("cleaner_id", "").isEmpty() }
        assertTrue(next() is LoginActivity)
    }

    /** Stores of the located city: bind one, and the bound one can be unbound. */
    @Test
    @Config(shadows = [ShanghaiGeocoder::class])
    fun bindAndUnbindAStore() {
        // @Config makes ShanghaiGeocoder replace Geocoder in this test, so the city comes out as
        // 上海市 for any fix.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
        // The network provider is enabled and given a single fix, so the store screen has a
        // location to work from.
        shadowOf(location).simulateLocation(android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 31.23; longitude = 121.5 })
        val main = loggedIn() as FragmentActivity
        main.tabView(3).findViewById<View>(R.id.btn_see_store).tap()
        val stores = next().rows(2)
        // Row 1's bind button shows once the list has loaded which stores are bound.
        until("bind buttons") { stores.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_bind_member_store).visibility == View.VISIBLE }
        stores.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_bind_member_store).tap()
        dialogButton(R.id.dialog_positive)
        // Binding row 1 records member 1001 with store 302.
        until("bound") { StandIn.state.binds.any { it.memberId == 1001L && it.storeId == 302L } }
        until("list shows it bound") { stores.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.btn_unbind_member_store)?.visibility == View.VISIBLE }
        // Row 0's unbind button removes store 301 from member 1001.
        stores.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_unbind_member_store).tap()
        dialogButton(R.id.dialog_positive)
        until("unbound") { StandIn.state.binds.none { it.memberId == 1001L && it.storeId == 301L } }
    }

    /** Settings: the update check, clearing the cache, unbinding WeChat, and deregistering. */
    @Test
    fun settingsUpdateCacheWeChatAndDeregister() {
        // Starts with an openId both stored locally and on the server, so the unbind has something
        // to remove.
        PreferencesUtils.saveValue("open_id", true)
        StandIn.state.member(1001).openId = "wx-1001"
        val main = loggedIn() as FragmentActivity
        main.tabView(3).findViewById<View>(R.id.setting).tap()
        val setting = next()
        assertEquals("v1.0.0", setting.findViewById<TextView>(R.id.app_version_code).text.toString())
        setting.tap(R.id.version_code)
        // The server's version matches the app's, so the check reports "已是最新版本".
        toastShown("已是最新版本")
        // A higher versionCode on the server makes the next check open an update dialog.
        StandIn.state.version.versionCode = 2
        setting.tap(R.id.version_code)
        // The update dialog is recognised by its version-name view, then dismissed so the test can
        // go on.
        until("update offered") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_version_name)?.text.toString() == "v1.0.0" }
        ShadowDialog.getLatestDialog().dismiss()
        setting.tap(R.id.clear_cache)
        dialogButton(R.id.dialog_positive)
        setting.tap(R.id.account_safety)
        val safety = next()
        safety.tap(R.id.unbind)
        // Unbinding empties openId on the server and changes the button label to "绑定".
        until("unbound") { StandIn.state.member(1001).openId.isEmpty() }
        until("button") { safety.findViewById<TextView>(R.id.unbind).text.toString() == "绑定" }
        setting.tap(R.id.clear_user)
        dialogButton(R.id.dialog_positive)
        // Deregistering clears cleaner_id and sends the user back to the login screen.
        until("deregistered") { PreferencesUtils.getString("cleaner_id", "").isEmpty() }
        assertTrue(next() is LoginActivity)
    }
}

/** The device's geocoder, placing every fix in 上海市. */
@Implements(android.location.Geocoder::class)
class ShanghaiGeocoder {
    /**
     * Robolectric calls this in place of Geocoder.getFromLocation. It ignores its arguments,
     * including maxResults, and always returns a single address.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
        listOf(android.location.Address(java.util.Locale.CHINA).apply { locality = "上海市" })
}
