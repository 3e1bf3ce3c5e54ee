/*
 * Exercises the login and registration screens under Robolectric, starting from a fresh launch
 * each time. Every test first accepts the protocol dialog, then drives a screen by typing into
 * fields and tapping buttons. It then checks which activity or Intent comes next and what was
 * written to PreferencesUtils. Codes and records are read back from StandIn.state. server() runs
 * before each test and settleApp() after it, so every flow here relies on that pairing.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.next
import com.jaldalio.clean.nextIntent
import com.jaldalio.clean.open
import com.jaldalio.clean.smsCode
import com.jaldalio.clean.type
import com.jaldalio.clean.until
import android.widget.TextView
import com.jaldalio.clean.R
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.login.LoginActivity
import com.jaldalio.clean.cleaner.view.activity.login.PasswordLoginActivity
import com.jaldalio.clean.manager.view.activity.ManagerMainActivity
import com.jaldalio.clean.cleaner.view.activity.me.StoreActivity
import com.jaldalio.clean.cleaner.view.activity.me.WebViewActivity
import com.jaldalio.clean.launch
import com.jaldalio.clean.standin.StandIn
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.settleApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @After
    fun settle() = settleApp()

    @Before
    fun setUp() = server()

    /** Splash → login; agree to the protocol, ask for the code, type it, log in. */
    @Test
    fun logInWithSmsCode() {
        // The cast expects launch() to end on LoginActivity; if it lands anywhere else, a
        // ClassCastException fails the test.
        val login = launch() as LoginActivity
        // Every test taps the first dialog's positive button before touching any form field.
        dialogButton(R.id.dialog_positive)
        login.type(R.id.edt_phone, "13800000001")
        login.tap(R.id.verify_code)
        // Polls until the button text takes the countdown prefix, which shows the code request got
        // through; reading the code before that could find no entry under the key.
        until("countdown") { login.findViewById<TextView>(R.id.verify_code).text.startsWith("重新获取") }
        // Codes are keyed as phone + "/" + a number; this flow reads suffix 2, the same number the
        // manager test passes to smsCode, while registration reads suffix 1.
        login.type(R.id.edt_verify_code, StandIn.state.codes.getValue("13800000001/2"))
        login.tap(R.id.login)
        assertTrue(next() is MainActivity)
        // Pairing both preferences lets a single assertEquals check the stored cleaner id and
        // phone together.
        assertEquals("1001" to "13800000001", PreferencesUtils.getString("cleaner_id", "") to PreferencesUtils.getString("user_phone", ""))
        assertFalse(PreferencesUtils.getBoolean("open_id", false))
        // Polled rather than asserted at once, because finishing may land after MainActivity has
        // been started.
        until("login closes") { login.isFinishing }
    }

    @Test
    fun logInWithPassword() {
        val login = launch()
        dialogButton(R.id.dialog_positive)
        login.tap(R.id.password_login)
        val password = next()
        // The password screen raises its own dialog, which must be accepted before its fields are
        // used.
        dialogButton(R.id.dialog_positive)
        password.type(R.id.edt_phone, "13800000001")
        password.type(R.id.edt_password, "cleaner123")
        password.tap(R.id.login)
        assertTrue(next() is MainActivity)
        assertEquals("1001", PreferencesUtils.getString("cleaner_id", ""))
        assertFalse(PreferencesUtils.getBoolean("open_id", false))
    }

    /** A manager's login, by code or by password, keeps the server's role and opens the manager side. */
    @Test
    fun managerLogsInToTheManagerSide() {
        val login = launch()
        dialogButton(R.id.dialog_positive)
        login.type(R.id.edt_phone, "13900000001")
        // The code is typed without tapping verify_code first; smsCode(phone, 2) supplies it
        // directly.
        login.type(R.id.edt_verify_code, smsCode("13900000001", 2))
        login.tap(R.id.login)
        // Compares the class name of the next started Intent's target; component!! fails the test
        // if that Intent is implicit.
        assertEquals(ManagerMainActivity::class.java.name, nextIntent().component!!.className)
        assertEquals(3, PreferencesUtils.getInt("user_role", 0))
        // Resetting the role to 0 makes the second assertion prove that the password login writes
        // 3 again, rather than leaving over the value from the code login.
        PreferencesUtils.saveValue("user_role", 0)
        // The password screen is opened with an explicit Intent instead of through the
        // password_login button.
        val password = open(android.content.Intent(login, PasswordLoginActivity::class.java))
        dialogButton(R.id.dialog_positive)
        password.type(R.id.edt_phone, "13900000001")
        password.type(R.id.edt_password, "manager123")
        password.tap(R.id.login)
        assertEquals(ManagerMainActivity::class.java.name, nextIntent().component!!.className)
        assertEquals(3, PreferencesUtils.getInt("user_role", 0))
    }

    /** Register, then the "bind a store now?" dialog stays up and its 确认 opens the store list. */
    @Test
    fun registerAndChooseToBindAStore() {
        val login = launch()
        dialogButton(R.id.dialog_positive)
        login.tap(R.id.account_register)
        val register = next()
        register.type(R.id.edt_phone, "13800000077")
        register.tap(R.id.verify_code)
        // Waits until a code is recorded under suffix 1 for this phone before reading it.
        until("code sent") { "13800000077/1" in StandIn.state.codes }
        register.type(R.id.edt_verify_code, StandIn.state.codes.getValue("13800000077/1"))
        register.type(R.id.edt_nick_name, "李新")
        register.tap(R.id.account_register)
        // Registration counts as done once the nickname is stored under user_name.
        until("registered") { PreferencesUtils.getString("user_name", "") == "李新" }
        // The register screen must still be open here, because its bind-store dialog is showing.
        assertTrue(!register.isFinishing)
        dialogButton(R.id.dialog_positive)
        assertTrue(next() is StoreActivity)
        // Accepting the dialog both starts StoreActivity and finishes the register screen.
        assertTrue(register.isFinishing)
    }

    @Test
    fun readTheAgreement() {
        val login = launch()
        dialogButton(R.id.dialog_positive)
        login.tap(R.id.user_service_agreement)
        val page = next() as WebViewActivity
        assertEquals("用户协议", page.findViewById<TextView>(R.id.title).text.toString())
    }
}
