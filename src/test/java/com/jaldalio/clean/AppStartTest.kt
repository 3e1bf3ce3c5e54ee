/*
 * Checks where the splash screen leads. With no stored cleaner_id, launch() must end on
 * LoginActivity. With cleaner_id stored, it must end on MainActivity, whose bottom radio group
 * lists its four tabs in order.
 */
package com.jaldalio.clean

import android.widget.RadioButton
import android.widget.RadioGroup
import com.jaldalio.clean.cleaner.view.activity.MainActivity
import com.jaldalio.clean.cleaner.view.activity.login.LoginActivity
import com.jaldalio.clean.utils.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Runs after every test, so Rx work started by these screens cannot run inside the next test's
     * set-up.
     */
    @After
    fun settle() = settleApp()

    @Before
    fun server() = standIn()

    @Test
    fun splashOpensLoginWhenNothingIsStored() {
        assertTrue(launch() is LoginActivity)
    }

    @Test
    fun splashOpensMainScreenWithFourTabsWhenLoggedIn() {
        PreferencesUtils.saveValue("cleaner_id", "1001")
        val screen = launch()
        assertTrue(screen is MainActivity)
        val tabs = screen.findViewById<RadioGroup>(R.id.RadioGroupButton)
        // Reads every child of the radio group as a RadioButton, so any other child view would
        // fail the cast.
        assertEquals(listOf("首页", "抢单", "工单", "我的"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text.toString() })
    }
}
