// Stand-in for the app's server (not the real service): its in-memory state, loaded from seed.json beside
// this file and changed by the requests the app sends.
package com.jaldalio.clean.standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Member(
    var id: Long = 0, var phone: String = "", var password: String = "", var name: String = "", var nickName: String = "",
    var sex: Int = 0, var role: Int = 1, var avatar: String = "", var city: String = "", var email: String = "",
    var idCard: String = "", var address: String = "", var area: String = "", var codeName: String = "",
    var status: Int = 1, var audited: Boolean = true, var managerId: Long = 0, var cleanerType: Int = 1,
    var products: MutableList<Int> = mutableListOf(), var balance: Double = 0.0, var openId: String = "",
    var alipay: Boolean = false, var certificates: MutableList<String> = mutableListOf(), var lat: Double = 0.0,
    var lng: Double = 0.0, var qrCode: String = "", var ontimeRate: Double = 1.0, var blackList: Int = 0, var reports: Int = 0,
    var created: String = "", var lastLogin: String = ""
)

class Order(
    var id: Long = 0, var orderNo: String = "", var managerId: Long = 0, var customerId: Long = 0,
    var cleanerIds: MutableList<Long> = mutableListOf(), var houseId: Long = 0, var product: Int = 0,
    var sizeInfo: String = "", var start: String = "", var hours: Double = 0.0, var price: Double = 0.0,
    var discount: Double = 0.0, var income: Double = 0.0, var contactName: String = "", var contactPhone: String = "",
    var remark: String = "", var sourceType: Int = 1, var taskType: Int = 1,
    // status: the manager's 1 待接单 (grab pool), 10 待分配, 9 待服务, 4 服务中, 8 已完成, 2 已失效;
    // orderStatus: the cleaner's 2 待确认 .. 8 已完成 (0 while no cleaner works on it)
    var status: Int = 1, var subStatus: Int = 0, var orderStatus: Int = 0,
    var created: String = "", var accepted: String = "", var startedOff: String = "", var arrived: String = "",
    var begun: String = "", var ended: String = "", var cancelled: String = "", var cancelReason: String = "",
    var transfer: Int = 0, var extraMoney: Int = 0, var lockPassword: String? = null, var passwordEnd: String? = null,
    var pictures: MutableList<String> = mutableListOf(), var abandonedBy: MutableList<Long> = mutableListOf(),
    var deletedBy: MutableList<Long> = mutableListOf()
) {
    val cleanerId get() = cleanerIds.firstOrNull() ?: 0L
    val amount get() = price - discount
    val end get() = time(start)?.plusMinutes((hours * 60).toLong())?.format(FMT) ?: ""
}

class House(
    var id: Long = 0, var type: String = "", var province: String = "", var provinceCode: String = "", var city: String = "",
    var cityCode: String = "", var region: String = "", var town: String = "", var street: String = "", var houseNo: String = "",
    var community: String = "", var building: String = "", var unit: String = "", var home: String = "",
    var lat: Double = 0.0, var lng: Double = 0.0, var cleanType: Int = 1
) {
    val address get() = (if (province == city) "" else province) + city + region + street + houseNo + community + building + unit + home
}

/** A compensation or a clean-project record of an order. */
class Item(var id: Long = 0, var orderId: Long = 0, var type: Int = 0, var amount: Double = 0.0, var created: String = "")

/** sourceType 1 = clean-project record, 2 = compensation; type 1 = image, 2 = video. */
class Resource(var id: Long = 0, var sourceType: Int = 0, var sourceId: Long = 0, var type: Int = 1, var url: String = "")

/** type 11 = income, 13 = withdrawal, 14 = deduction; amount signed. */
class Bill(
    var id: Long = 0, var memberId: Long = 0, var type: Int = 11, var amount: Double = 0.0, var created: String = "",
    var orderId: Long = 0, var reason: String = "", var account: String = ""
)

/** type 1 order, 2 income, 3 fine, 4 system (2 and 3 are made from the member's bills). */
class Message(
    var id: Long = 0, var memberId: Long = 0, var type: Int = 1, var title: String = "", var content: String = "",
    var created: String = "", var orderId: Long = 0, var image: String = "", var amount: Double = 0.0
)

class Comment(
    var id: Long = 0, var cleanerId: Long = 0, var orderId: Long = 0, var userId: Long = 0, var nickName: String = "",
    var avatar: String = "", var anonymous: Boolean = false, var stars: Float = 5f, var content: String = "",
    var types: MutableList<Int> = mutableListOf(), var images: MutableList<String> = mutableListOf(), var created: String = ""
)

class Complaint(
    var id: Long = 0, var managerId: Long = 0, var cleanerId: Long = 0, var contact: String = "", var phone: String = "",
    var orderNo: String = "", var content: String = "", var images: MutableList<String> = mutableListOf(),
    var created: String = "", var handled: Int = 0
)

/** status 1 待处理, 2 已退款, 3 已驳回. */
class Refund(
    var id: Long = 0, var orderId: Long = 0, var status: Int = 1, var apply: Double = 0.0, var refunded: Double = 0.0,
    var reason: String = "", var remark: String = "", var managerRemark: String = "",
    var images: MutableList<String> = mutableListOf(), var created: String = ""
)

class Shop(var id: Long = 0, var name: String = "", var address: String = "", var province: String = "", var city: String = "", var district: String = "")
class Bind(var memberId: Long = 0, var storeId: Long = 0)
class Product(var type: Int = 0, var name: String = "", var image: String = "")
class Banner(var title: String = "", var image: String = "", var url: String = "")
class Version(
    var versionCode: Int = 1, var versionName: String = "", var title: String = "", var desc: String = "",
    var url: String = "", var size: String = "", var force: Boolean = false
)
class Upload(val id: String, val name: String, val bytes: ByteArray)

class Fail(message: String) : Exception(message)

fun fail(message: String): Nothing = throw Fail(message)

class State(
    var members: MutableList<Member> = mutableListOf(), var shops: MutableList<Shop> = mutableListOf(),
    var binds: MutableList<Bind> = mutableListOf(), var products: MutableList<Product> = mutableListOf(),
    var houses: MutableList<House> = mutableListOf(), var orders: MutableList<Order> = mutableListOf(),
    var compensations: MutableList<Item> = mutableListOf(), var projects: MutableList<Item> = mutableListOf(),
    var resources: MutableList<Resource> = mutableListOf(), var bills: MutableList<Bill> = mutableListOf(),
    var messages: MutableList<Message> = mutableListOf(), var comments: MutableList<Comment> = mutableListOf(),
    var complaints: MutableList<Complaint> = mutableListOf(), var refunds: MutableList<Refund> = mutableListOf(),
    var banners: MutableList<Banner> = mutableListOf(), var version: Version = Version(),
    var names: MutableMap<String, MutableMap<String, String>> = mutableMapOf(), var withdrawNotice: String = ""
) {
    /** SMS codes by "phone/purpose". */
    @Transient val codes = mutableMapOf<String, String>()
    @Transient val uploads = mutableMapOf<String, Upload>()
    @Transient val objects = mutableMapOf<String, ByteArray>()

    fun member(id: Any?) = members.firstOrNull { it.id.toString() == id.toString() } ?: fail("用户不存在")
    fun order(key: String) = orders.firstOrNull { key.isNotEmpty() && (it.id.toString() == key || it.orderNo == key) } ?: fail("订单不存在")
    fun house(id: Long) = houses.firstOrNull { it.id == id } ?: House(id)
    fun product(type: Int) = products.firstOrNull { it.type == type } ?: Product(type)
    fun name(kind: String, key: Any) = names[kind]?.get(key.toString()) ?: ""
    fun refundOf(o: Order) = refunds.filter { it.orderId == o.id }.maxByOrNull { it.id }

    fun checkCode(phone: String, purpose: Any, code: String) {
        if (code.isEmpty() || codes["$phone/$purpose"] != code) fail("验证码错误")
    }

    fun useCode(phone: String, purpose: Any) = codes.remove("$phone/$purpose")

    /** Income (11), withdrawal (13) and deduction (14) change the member's balance with the bill. */
    fun addBill(memberId: Long, type: Int, amount: Double, reason: String, orderId: Long = 0, account: String = "") {
        bills += Bill(nextId(bills.map { it.id }), memberId, type, amount, now(), orderId, reason, account)
        member(memberId).balance += amount
    }

    companion object {
        fun load(file: File): State {
            val tree = JsonParser.parseString(file.readText(Charsets.UTF_8))
            return Gson().fromJson(relativeDates(tree), State::class.java)
        }

        private val RELATIVE = Regex("([+-]\\d+) (\\d\\d:\\d\\d)")

        /** "+N HH:mm" / "-N HH:mm" in the seed: N days from today. */
        private fun relativeDates(e: JsonElement): JsonElement = when {
            e.isJsonObject -> JsonObject().apply { e.asJsonObject.entrySet().forEach { (k, v) -> add(k, relativeDates(v)) } }
            e.isJsonArray -> e.asJsonArray.also { a -> (0 until a.size()).forEach { a.set(it, relativeDates(a[it])) } }
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> RELATIVE.matchEntire(e.asString)?.let {
                JsonPrimitive("${LocalDate.now().plusDays(it.groupValues[1].toLong())} ${it.groupValues[2]}:00")
            } ?: e
            else -> e
        }
    }
}

val FMT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun now(): String = LocalDateTime.now().format(FMT)

fun time(s: String?): LocalDateTime? = if (s.isNullOrEmpty()) null else LocalDateTime.parse(s, FMT)

fun fmt(s: String?, pattern: String) = time(s)?.format(DateTimeFormatter.ofPattern(pattern)) ?: ""

/** A date the app sends ("yyyy-MM-dd", also with / or . between, or "yyyyMMdd"). */
fun date(s: String): LocalDate? = s.trim().take(10).replace('/', '-').replace('.', '-').let {
    runCatching { LocalDate.parse(it) }.getOrNull() ?: runCatching { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()
}

fun inRange(s: String, from: String, to: String): Boolean {
    val d = time(s)?.toLocalDate() ?: return false
    return !(date(from)?.let { d < it } ?: false) && !(date(to)?.let { d > it } ?: false)
}

fun nextId(ids: List<Long>) = (ids.maxOrNull() ?: 0L) + 1

fun money(d: Double): String = String.format("%.2f", d)

fun num(d: Double): String = if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()

fun weekday(d: LocalDate) = "周" + "一二三四五六日"[d.dayOfWeek.value - 1]

/** Great-circle distance in km, shown as the app shows distances. */
fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): String {
    val r = Math.toRadians(1.0)
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return String.format("%.1fkm", 2 * 6371 * asin(sqrt(h)))
}

/** Newest first; lastId > 0 gives the page after that id. */
fun <T> page(items: List<T>, id: (T) -> Long, lastId: Long, size: Int = 10) =
    items.sortedByDescending(id).filter { lastId <= 0 || id(it) < lastId }.take(size)
