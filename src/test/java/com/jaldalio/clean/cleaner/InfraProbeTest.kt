package com.jaldalio.clean.cleaner

import com.google.gson.Gson
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InfraProbeTest {
    @Test
    fun failureReported() {
        System.setProperty("clean.server.url", "http://localhost:1/")
        var failed: String? = null
        val view = object : MessageCodeView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override val messageCodeBody: RequestBody = Gson().toJson(MessageCodeBody("13800000000", 2)).toRequestBody("application/json".toMediaTypeOrNull())
            override fun getMessageCodeSuccess(message: String?) {}
            override fun getMessageCodeFailed(message: String?) { failed = message ?: "null" }
        }
        MessageCodePresenterImpl(view).getMessageCode(view.messageCodeBody)
        val end = System.currentTimeMillis() + 10000
        while (failed == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertNotNull(failed)
    }
}
