// Stand-in for the app's server (not the real service): a small HTTP server on this machine that answers the
// paths the app's Retrofit services call, from the in-memory state of State.kt. Started in-process by the tests
// (StandIn.start()) or on its own with the README command (main). Port: system property clean.server.port.
package com.jaldalio.clean.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class Route(val method: String, val segments: List<String>, val handle: (Req) -> Any?)

/** A successful answer with its own message. */
class Ok(val message: String, val data: Any? = null)

class Part(val name: String, val fileName: String, val bytes: ByteArray)

class Req(val vars: Map<String, String>, val query: Map<String, String>, private val body: ByteArray, private val contentType: String) {
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrDefault(JsonObject())
    }

    fun p(name: String) = vars[name] ?: ""
    fun q(name: String) = query[name] ?: ""
    fun s(name: String): String = json.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
    fun i(name: String) = s(name).toDoubleOrNull()?.toInt() ?: 0
    fun list(name: String): List<String> = json.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
    fun bytes() = body

    /** The parts of a multipart/form-data body. */
    fun parts(): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val data = chunk.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Part(name, String((file ?: name).toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), data.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

object StandIn {
    private val gson = Gson()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    @Volatile lateinit var state: State
        private set

    /** Where uploaded files are served, e.g. http://localhost:18080/ */
    val base get() = "http://localhost:${server?.address?.port ?: 0}/"

    /** Starts once (later calls do nothing) with the seed's state. */
    @Synchronized
    fun start(port: Int = System.getProperty("clean.server.port", "18080").toInt()) {
        if (server != null) return
        if (routes.isEmpty()) {
            memberRoutes()
            orderRoutes()
            managerRoutes()
        }
        reset()
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { serve(it) }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Back to the seed's state. */
    fun reset() {
        state = State.load(File(System.getProperty("clean.server.seed", "stubs/server/seed.json")))
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("[stand-in] serving the app's paths on ${base}; SMS codes are printed here")
        Thread.currentThread().join()
    }

    fun get(path: String, handle: (Req) -> Any?) {
        routes += Route("GET", path.split("/"), handle)
    }

    fun post(path: String, handle: (Req) -> Any?) {
        routes += Route("POST", path.split("/"), handle)
    }

    fun put(path: String, handle: (Req) -> Any?) {
        routes += Route("PUT", path.split("/"), handle)
    }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/")
        val segments = path.split("/").map { URLDecoder.decode(it, "UTF-8") }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val route = routes.firstOrNull { r ->
            r.method == ex.requestMethod && r.segments.size == segments.size &&
                r.segments.indices.all { r.segments[it].startsWith("{") || r.segments[it] == segments[it] }
        }
        if (route == null) return send(ex, 404, "no such path: ${ex.requestMethod} /$path".toByteArray(), "text/plain")
        val vars = route.segments.indices.filter { route.segments[it].startsWith("{") }
            .associate { route.segments[it].trim('{', '}') to segments[it] }
        val req = Req(vars, query, ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type") ?: "")
        // api/v1.0 answers in BaseModelV2, the app-version files bare, the rest in BaseModel
        val v2 = path.startsWith("api/v1.0/")
        val out: Any? = try {
            val r = route.handle(req)
            if (r is ByteArray || !path.startsWith("api/")) r
            else envelope(v2, true, (r as? Ok)?.message ?: "成功", if (r is Ok) r.data else r)
        } catch (f: Fail) {
            if (!path.startsWith("api/")) return send(ex, 404, (f.message ?: "").toByteArray(), "text/plain;charset=utf-8")
            envelope(v2, false, f.message ?: "失败", null)
        }
        if (out is ByteArray) send(ex, 200, out, "application/octet-stream")
        else send(ex, 200, json(out).toString().toByteArray(Charsets.UTF_8), "application/json;charset=utf-8")
    }

    private fun envelope(v2: Boolean, ok: Boolean, message: String, data: Any?) =
        if (v2) obj("result" to ok, "msg" to message, "data" to data)
        else obj("Code" to if (ok) 0 else 1, "Message" to message, "Info" to data)

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun json(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
        else -> gson.toJsonTree(v)
    }
}

/** A JSON object with the keys the app's beans read. */
fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, StandIn.json(v)) } }

/** The stand-in's current state. */
val db get() = StandIn.state
