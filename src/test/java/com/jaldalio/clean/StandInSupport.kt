/*
 * Test helpers around the StandIn server and the app's presenters. standIn() starts the server and
 * resets it. body, field and column convert beans to and from JSON with Gson. Recorder builds a
 * presenter's view as a dynamic proxy and queues its callbacks. until() idles the main looper so
 * that Rx results posted there are delivered. smsCode() combines them: it sends the request, waits
 * for the success callback, then reads the code from server state.
 */
package com.jaldalio.clean

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.jaldalio.clean.bean.MessageCodeBody
import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenterImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import com.jaldalio.clean.standin.StandIn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.net.ServerSocket

/** Starts the stand-in server once, on a free port that the app's RetrofitUtils is pointed at, and resets its state. */
fun standIn() {
    // The URL is fixed on the first call only, so every later test in the same JVM reuses that
    // port. reset() still clears the server state on every call.
    if (System.getProperty("clean.server.url") == null) {
        // Binding port 0 yields a free port. The socket is closed at once so the server can bind
        // that port.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("clean.server.port", "$port")
        System.setProperty("clean.server.url", "http://localhost:$port/")
    }
    StandIn.start()
    StandIn.reset()
}

fun body(bean: Any): RequestBody = Gson().toJson(bean).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

/** A bean's value under its JSON name (the name the server sends). */
fun field(bean: Any?, name: String): JsonElement = Gson().toJsonTree(bean).asJsonObject[name]

fun column(beans: Any?, name: String): List<String> = Gson().toJsonTree(beans).asJsonArray.map { it.asJsonObject[name].asString }

/** A view that records the callbacks its presenter makes; getters answer from [answers]. */
class Recorder<T>(type: Class<T>, private val answers: Map<String, Any?> = emptyMap()) {
    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * A method named in answers returns its value and is never recorded. Every other call is
     * recorded and returns null.
     */
    @Suppress("UNCHECKED_CAST")
    val view: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        if (method.name in answers) answers[method.name]
        else {
            // Loading toggles are dropped, so expect() sees only the result callbacks, in order.
            // Only the first argument of each call is kept.
            if (method.name != "showLoading" && method.name != "hideLoading") calls += method.name to args?.firstOrNull()
            null
        }
    } as T

    /** Waits (Rx delivers on the main looper) for the next callback, which must be [name]; gives its argument. */
    fun expect(name: String): Any? {
        // Waits at most 1000 tries of about 10 ms. Any further recorded calls stay queued for the
        // next expect().
        until("callback $name", 1000) { calls.isNotEmpty() }
        val (called, arg) = calls.removeAt(0)
        assertEquals("callback (argument: $arg)", name, called)
        return arg
    }
}

/** Runs the main looper until [done] holds ([tries] × 10 ms at most). */
fun until(what: String, tries: Int = 1500, done: () -> Boolean) {
    repeat(tries) {
        if (done()) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    // Reached only when done() was false on every try.
    fail("never: $what")
}

/** Asks the app for an SMS code for [phone] and [purpose] and gives the code the stand-in printed. */
fun smsCode(phone: String, purpose: Int): String {
    val sms = Recorder(MessageCodeView::class.java)
    MessageCodePresenterImpl(sms.view).getMessageCode(body(MessageCodeBody(phone, purpose)))
    sms.expect("getMessageCodeSuccess")
    // Codes are keyed "phone/purpose". getValue throws if the server stored no code for that key.
    return StandIn.state.codes.getValue("$phone/$purpose")
}

/**
 * Ends what a test's screens left running (Rx timers such as the SMS countdown, requests in flight), so that
 * nothing reaches the main looper after the test and runs in the next test's set-up.
 */
fun settleApp() {
    // Shutting down the schedulers stops their threads. The 20 idle passes then drain anything
    // already posted to the main looper, and start() recreates the schedulers for the next test.
    io.reactivex.schedulers.Schedulers.shutdown()
    repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    io.reactivex.schedulers.Schedulers.start()
}
