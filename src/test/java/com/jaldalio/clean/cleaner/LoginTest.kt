/*
 * Tests the login presenters directly, without any screen. A Recorder proxy acts as each
 * presenter's view, and expect() checks the callbacks in the order the presenter makes them. It
 * covers code login with a wrong code and then the right one, password login with the returned
 * role, and the failure callback when the server cannot be reached.
 */
package com.jaldalio.clean.cleaner

import com.jaldalio.clean.Recorder
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.body
import com.jaldalio.clean.cleaner.p.activity.login.LoginActivityPresenterImpl
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.p.activity.login.PasswordLoginActivityPresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.LoginActivityView
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.smsCode
import com.jaldalio.clean.standIn
import com.jaldalio.clean.standin.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = standIn()

    @Test
    fun codeLoginNeedsTheSentCode() {
        val code = smsCode("13800000001", 2)
        val login = Recorder(LoginActivityView::class.java)
        val presenter = LoginActivityPresenterImpl(login.view)
        // Prefixing "0" makes a longer code that cannot equal the one sent.
        presenter.login(LoginBody("13800000001", "0$code"))
        assertEquals("验证码错误", login.expect("loginFailed"))
        presenter.login(LoginBody("13800000001", code))
        @Suppress("UNCHECKED_CAST")
        val member = (login.expect("loginSuccess") as BaseModelV2<UserInfoBean>).data!!
        // The code login returns member 1001 with role 1.
        assertEquals("1001" to 1, member.memberId to member.role)
    }

    @Test
    fun passwordLoginChecksThePassword() {
        val login = Recorder(LoginActivityView::class.java)
        val presenter = PasswordLoginActivityPresenterImpl(login.view)
        // "cleaner123" is not this phone's password, so the first attempt fails. "manager123"
        // succeeds and returns role 3.
        presenter.login("13900000001", "cleaner123")
        assertEquals("手机号或密码错误", login.expect("loginFailed"))
        presenter.login("13900000001", "manager123")
        @Suppress("UNCHECKED_CAST")
        assertEquals(3, (login.expect("loginSuccess") as BaseModelV2<UserInfoBean>).data!!.role)
    }

    @Test
    fun unreachableServerIsReportedAsFailure() {
        // With the server stopped, the request fails. finally restarts the server even when the
        // assertion fails, so later tests still find it.
        StandIn.stop()
        try {
            val sms = Recorder(MessageCodeView::class.java)
            MessageCodePresenterImpl(sms.view).getMessageCode(body(MessageCodeBody("13800000001", 2)))
            assertNotNull(sms.expect("getMessageCodeFailed"))
        } finally {
            standIn()
        }
    }
}
