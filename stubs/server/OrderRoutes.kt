// Stand-in for the app's server (not the real service): the cleaner's orders — home, grab pool, the order flow
// (api/v1.0/order and the older api/v1/orders actions), compensations, clean-project records, resources, houses,
// search, schedule and income statistics.
package com.jaldalio.clean.standin

import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.random.Random

const val CANCEL_FINE = "主动取消订单"
const val TRANSFER_FEE = "求助转单成功扣款"

fun orderInfo(o: Order) = obj(
    "id" to o.id, "orderNo" to o.orderNo, "hostelOrderId" to o.id, "sourceType" to o.sourceType, "memberId" to o.customerId,
    "cleanerId" to o.cleanerId, "estimatedBeginTime" to o.start, "estimatedEndTime" to o.end, "actualBeginTime" to o.begun,
    "actualEndTime" to o.ended, "durationHours" to o.hours, "orderStatus" to o.orderStatus, "remark" to o.remark,
    "marketingPrice" to o.price, "sealPrice" to o.amount, "discountPrice" to o.discount, "costPrice" to o.income,
    "amount" to o.amount, "receivableAmount" to o.amount, "actualAmount" to o.amount - refunded(o),
    "address" to db.house(o.houseId).address, "contactMobile" to o.contactPhone, "contactName" to o.contactName,
    "houseId" to o.houseId, "lockPassword" to o.lockPassword, "passwordEndTime" to o.passwordEnd
)

fun refunded(o: Order) = db.refunds.filter { it.orderId == o.id && it.status == 2 }.sumOf { it.refunded }

/** The v1 order row (ManagerOrderBean, also read by the abnormal-order list); distance from (lat, lng). */
fun orderRow(o: Order, lat: Double, lng: Double, cleanerSide: Boolean = false) = db.house(o.houseId).let { h ->
    obj(
        "Phone" to o.contactPhone, "Address" to h.address, "AnticipatedIncome" to money(o.income), "CleanCharge" to money(o.amount),
        "DateAccepntedStr" to fmt(o.accepted, "MM-dd HH:mm"), "DateArriveIn" to fmt(o.arrived, "MM-dd HH:mm"),
        "DateCancelledStr" to fmt(o.cancelled, "MM-dd HH:mm"), "DateCompleteStr" to fmt(o.ended, "MM-dd HH:mm"),
        "Distance" to distance(lat, lng, h.lat, h.lng), "EstimateEndTime" to fmt(o.end, "HH:mm"), "Id" to o.id,
        "Income" to money(if (o.status == 8) o.income else 0.0), "OrderNo" to o.orderNo, "ProductName" to db.product(o.product).name,
        "ProductType" to o.product, "SizeInfo" to o.sizeInfo, "StartTimeStr" to fmt(o.start, "MM-dd HH:mm"), "Status" to o.status,
        "SubStatus" to if (cleanerSide) o.orderStatus else o.subStatus, "TaskType" to o.taskType, "WorkingHour" to num(o.hours),
        "IsHasExtraMoney" to o.extraMoney, "IsPendingAllocation" to (o.status == 10), "IsTransferOrder" to o.transfer
    )
}

/** SearchOrderBean; the cleaner's search shows the cleaner's status (2..8) as SubStatus. */
fun searchRow(o: Order, cleanerSide: Boolean) = obj(
    "Address" to db.house(o.houseId).address, "AddressId" to o.houseId, "Charge" to money(o.amount),
    "CleanTypeString" to db.product(o.product).name, "Duration" to "${num(o.hours)}小时", "Id" to o.id,
    "Income" to money(o.income), "Name" to o.contactName, "UserName" to o.contactName, "Phone" to o.contactPhone,
    "UserPhone" to o.contactPhone, "OrderCountString" to "第${db.orders.count { it.houseId == o.houseId && it.id <= o.id }}单",
    "OrderNo" to o.orderNo, "ProductType" to o.product, "SizeTypeString" to db.house(o.houseId).type, "StartTime" to o.start,
    "SizeInfo" to o.sizeInfo, "StartTimeStr" to fmt(o.start, "MM-dd HH:mm"), "ProductName" to db.product(o.product).name,
    "Status" to o.status, "SubStatus" to if (cleanerSide) o.orderStatus else o.subStatus
)

fun matches(o: Order, key: String) = listOf(o.orderNo, o.contactName, o.contactPhone, db.house(o.houseId).address, db.product(o.product).name)
    .any { key.isNotEmpty() && it.contains(key) }

/** The cleaner's orders (not deleted from the cleaner's lists). */
fun ordersOf(c: Long) = db.orders.filter { c in it.cleanerIds && c !in it.deletedBy }

/** Orders still to be served or in service. */
fun active(o: Order) = o.status == 9 || o.status == 4

/** Orders a cleaner may grab: the team's unassigned ones and the ones other cleaners asked help for. */
fun pool(c: Member) = db.orders.filter { o ->
    o.managerId == c.managerId && c.id !in o.abandonedBy && c.id !in o.cleanerIds && (o.status == 1 && o.cleanerIds.isEmpty() || o.transfer == 1)
}

/** The order of a v1 action: the {orderNo} segment, else the id in the body. */
private fun target(r: Req) = db.order(r.p("orderNo").ifEmpty { r.s("OrderId").ifEmpty { r.s("orderId") } })

private fun own(r: Req, o: Order): Member {
    val c = db.member(r.s("CleanerId").ifEmpty { r.s("cleanerId") })
    if (c.id !in o.cleanerIds) fail("不是您的订单")
    return c
}

private fun beforeService(o: Order, action: String) {
    if (o.orderStatus !in 2..4) fail("订单当前状态不能$action")
}

/** The order goes back to the manager for allocation. */
private fun release(o: Order) {
    o.cleanerIds.clear()
    o.status = 10
    o.subStatus = 0
    o.orderStatus = 0
    o.accepted = ""
    o.transfer = 0
    o.lockPassword = null
    o.passwordEnd = null
}

private fun submit(o: Order) {
    o.orderStatus = 6
    o.status = 4
    o.subStatus = 45
    o.ended = now()
}

/** A step of the cleaner's flow (api/v1.0/order/...): from one of [from] to [to]. */
private fun step(r: Req, from: List<Int>, to: Int, action: String, change: (Order) -> Unit = {}): Ok {
    val o = db.order(r.s("orderId").ifEmpty { r.s("OrderId") })
    if (o.cleanerIds.isEmpty()) fail("订单未分配保洁员")
    if (r.s("cleanerId").isNotEmpty() && r.s("cleanerId") != o.cleanerId.toString()) fail("不是您的订单")
    if (o.orderStatus !in from) fail("订单${db.name("orderStatus", o.orderStatus).ifEmpty { "已失效" }}，不能$action")
    o.orderStatus = to
    change(o)
    return Ok("${action}成功", true)
}

private fun records(compensation: Boolean) = if (compensation) db.compensations else db.projects

private fun record(it: Item, compensation: Boolean): Any {
    val image = db.resources.firstOrNull { r -> r.sourceType == (if (compensation) 2 else 1) && r.sourceId == it.id && r.type == 1 }?.url ?: ""
    return if (compensation) obj(
        "compensateType" to it.type, "compensateTypeDescr" to db.name("compensation", it.type), "compensateImage" to image,
        "balance" to it.amount, "createTime" to it.created, "orderId" to it.orderId, "id" to it.id
    ) else obj(
        "cleanType" to it.type, "cleanTypeDescr" to db.name("project", it.type), "detailImage" to image,
        "balance" to it.amount, "createTime" to it.created, "orderId" to it.orderId, "id" to it.id
    )
}

private fun recordRoutes(path: String, compensation: Boolean, typeKey: String, idKey: String) {
    val sourceType = if (compensation) 2 else 1
    StandIn.get("api/v1.0/$path/list") { r ->
        records(compensation).filter { it.orderId.toString() == r.q("orderId") }.sortedByDescending { it.id }.map { record(it, compensation) }
    }
    StandIn.post("api/v1.0/$path/add") { r ->
        val o = db.order(r.s("orderId"))
        if (db.name(if (compensation) "compensation" else "project", r.i(typeKey)).isEmpty()) fail("请选择类型")
        val item = Item(nextId(records(compensation).map { it.id }), o.id, r.i(typeKey), r.s("Balance").toDoubleOrNull() ?: 0.0, now())
        records(compensation) += item
        r.json.get("Resources")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { e ->
            val x = e.asJsonObject
            db.resources += Resource(nextId(db.resources.map { it.id }), sourceType, item.id, x.get("ResourceType").asInt, x.get("Resource").asString)
        }
        Ok("添加成功", true)
    }
    StandIn.post("api/v1.0/$path/delete") { r ->
        val item = records(compensation).firstOrNull { it.id.toString() == r.s(idKey) && it.orderId.toString() == r.s("OrderId") } ?: fail("记录不存在")
        records(compensation).remove(item)
        db.resources.removeIf { it.sourceType == sourceType && it.sourceId == item.id }
        Ok("删除成功", true)
    }
}

fun StandIn.orderRoutes() {
    get("api/v1/home") { r ->
        val c = db.member(r.q("cleanerid"))
        val mine = ordersOf(c.id)
        obj(
            "Banner" to db.banners.map { obj("Title" to it.title, "ImageUrl" to it.image, "NavigationUrl" to it.url) },
            "AlertMessage" to messages(c.id, 4).take(5).map { it.content },
            "MyTask" to (2..4).map { st -> obj("Title" to db.name("orderStatus", st), "ImageUrl" to "", "Quantity" to mine.count { it.orderStatus == st }) },
            "MyCalender" to (0L..6L).map { LocalDate.now().plusDays(it) }.map { d ->
                obj("Day" to weekday(d), "Date" to "${d.monthValue}-${d.dayOfMonth}", "NumberOfOrders" to mine.count { active(it) && it.start.startsWith(d.toString()) })
            },
            "VersionUpdate" to listOf(obj("Title" to db.version.title, "ImageUrl" to "", "NavigationUrl" to db.version.url)),
            "WaitingOrders" to pool(c).sortedBy { it.start }.map { o ->
                val h = db.house(o.houseId)
                obj(
                    "ProductName" to db.product(o.product).name, "WorkingHour" to num(o.hours), "StartTime" to fmt(o.start, "MM-dd HH:mm"),
                    "Address" to h.address, "Lantitude" to h.lat, "Logitude" to h.lng, "Distance" to distance(c.lat, c.lng, h.lat, h.lng),
                    "OrderNo" to o.orderNo, "Id" to o.id
                )
            }
        )
    }

    // grab pool
    get("api/v1/waitingtasks") { r ->
        val c = db.member(r.q("cleanerId"))
        pool(c).sortedBy { it.start }.map { o ->
            val h = db.house(o.houseId)
            val here = ordersOf(c.id).filter { active(it) && it.start < o.start }.maxByOrNull { it.start }?.let { db.house(it.houseId) }
            obj(
                "Address" to h.address, "Date" to fmt(o.start, "MM月dd日"), "Day" to (time(o.start)?.let { weekday(it.toLocalDate()) } ?: ""),
                "DistanceToBase" to distance(c.lat, c.lng, h.lat, h.lng),
                "DistanceToHere" to distance(here?.lat ?: c.lat, here?.lng ?: c.lng, h.lat, h.lng),
                "EstimateEndTime" to fmt(o.end, "HH:mm"), "OrderNo" to o.orderNo, "Id" to o.id,
                "ProductTitle" to "${db.product(o.product).name} ${o.sizeInfo}", "StartDate" to fmt(o.start, "yyyy-MM-dd"),
                "StartTime" to fmt(o.start, "HH:mm"), "UserRemark" to o.remark, "WorkingHours" to num(o.hours)
            )
        }
    }
    post("api/v1/waitingtasks/{orderNo}/vie") { r ->
        val o = target(r)
        val c = db.member(r.s("CleanerId"))
        if (pool(c).none { it === o }) fail("订单已被抢走")
        if (o.transfer == 1) o.cleanerIds.forEach { db.addBill(it, 14, -10.0, TRANSFER_FEE, o.id) }
        release(o)
        o.cleanerIds += c.id
        o.status = 9
        o.orderStatus = 2
        Ok("抢单成功")
    }
    post("api/v1/waitingtasks/{orderNo}/abandon") { r ->
        val o = target(r)
        val c = db.member(r.s("CleanerId"))
        if (pool(c).none { it === o }) fail("订单已不在抢单列表")
        o.abandonedBy += c.id
        Ok("已放弃该订单")
    }

    // the cleaner's order flow
    get("api/v1.0/order/getOrders") { r ->
        val c = db.member(r.q("CleanerId"))
        page(ordersOf(c.id).filter {
            it.orderStatus > 0 && (r.q("OrderStatus").isEmpty() || it.orderStatus.toString() == r.q("OrderStatus")) &&
                (r.q("SourceType").isEmpty() || it.sourceType.toString() == r.q("SourceType"))
        }, { it.id }, r.q("LastOrderId").toLongOrNull() ?: 0).map(::orderInfo)
    }
    get("api/v1.0/order/getOrderdetail") { r -> orderInfo(db.order(r.q("orderId"))) }
    post("api/v1.0/order/confirmed") { r -> step(r, listOf(2), 3, "确认") { it.accepted = r.s("beginTime").ifEmpty { now() } } }
    post("api/v1.0/order/checkroom") { r -> step(r, listOf(3), 4, "查房") { it.arrived = now() } }
    post("api/v1.0/order/begin") { r ->
        step(r, listOf(4, 7), 5, "开始服务") { it.begun = now(); it.ended = ""; it.status = 4; it.subStatus = 0 }
    }
    post("api/v1.0/order/submit") { r -> step(r, listOf(5), 6, "提交") { submit(it) } }
    post("api/v1.0/order/setCleanPassword") { r ->
        val o = db.order(r.s("orderId"))
        if (o.orderStatus !in 3..5) fail("当前订单状态不能获取保洁密码")
        o.lockPassword = Random.nextInt(100000, 1000000).toString()
        o.passwordEnd = LocalDateTime.now().plusMinutes((maxOf(o.hours, 1.0) * 60).toLong()).format(FMT)
        Ok("获取成功", o.lockPassword)
    }
    recordRoutes("compensation", true, "compensateType", "CompensationId")
    recordRoutes("projectrecord", false, "cleanType", "ProjectId")
    get("api/v1.0/order/getOrderResources") { r ->
        db.resources.filter {
            it.sourceType == 1 && it.sourceId.toString() == r.q("cleanProjectRecordId") || it.sourceType == 2 && it.sourceId.toString() == r.q("compensationId")
        }.map { obj("id" to it.id, "resourceSourceType" to it.sourceType, "resourceType" to it.type, "sourceId" to it.sourceId, "resource" to it.url) }
    }
    get("api/v1.0/housedata/gethouseaddforsujie") { r ->
        val h = db.houses.firstOrNull { it.id.toString() == r.q("houseId") } ?: fail("房源不存在")
        val cleaner = db.orders.filter { it.houseId == h.id && it.cleanerIds.isNotEmpty() && active(it) }.minByOrNull { it.start }
            ?.let { db.member(it.cleanerId) }
        obj(
            "HouseType" to h.type, "Province" to h.province, "ProvinceCode" to h.provinceCode, "City" to h.city, "CityCode" to h.cityCode,
            "Region" to h.region, "Town" to h.town, "Street" to h.street, "HouseNo" to h.houseNo, "Community" to h.community,
            "BuildingNo" to h.building, "UnitNo" to h.unit, "HomeNo" to h.home, "Address" to h.address, "Longitude" to h.lng,
            "Latitude" to h.lat, "CleanType" to h.cleanType, "CleanerId" to (cleaner?.id ?: 0L), "CleanerName" to (cleaner?.name ?: "")
        )
    }

    // the older api/v1/orders actions; {orderNo} is "" when the app sends the id in the body
    post("api/v1/orders/{orderNo}/abandon") { r ->
        val o = target(r)
        own(r, o)
        if (o.orderStatus != 2) fail("订单已确认，不能放弃")
        release(o)
        Ok("已放弃订单")
    }
    post("api/v1/orders/{orderNo}/cancel") { r ->
        val o = target(r)
        val c = own(r, o)
        beforeService(o, "取消")
        release(o)
        db.addBill(c.id, 14, -200.0, CANCEL_FINE, o.id)
        Ok("订单已取消")
    }
    post("api/v1/orders/{orderNo}/delete") { r ->
        val o = target(r)
        val c = own(r, o)
        if (o.status != 2 && o.status != 8) fail("订单未结束，不能删除")
        o.deletedBy += c.id
        Ok("删除成功")
    }
    post("api/v1/orders/{orderNo}/startoff") { r ->
        val o = target(r)
        own(r, o)
        beforeService(o, "出发")
        o.startedOff = now()
        Ok("已出发，请准时到达")
    }
    post("api/v1/orders/{orderNo}/arrive") { r ->
        val o = target(r)
        own(r, o)
        beforeService(o, "到达")
        o.arrived = now()
        Ok("已到达")
    }
    post("api/v1/orders/{orderNo}/transfer") { r ->
        val o = target(r)
        own(r, o)
        beforeService(o, "求助")
        if (o.transfer == 1) fail("已发起求助")
        o.transfer = 1
        Ok("已发起求助")
    }
    get("api/v1/orders/{orderNo}/transferdetail") { r ->
        val o = target(r)
        if (o.transfer != 1) fail("该订单没有求助")
        obj(
            "AnticipatedIncome" to money(o.income), "OrderNo" to o.orderNo, "ProductName" to db.product(o.product).name,
            "ProductType" to o.product, "SizeInfo" to o.sizeInfo, "CleanTypeRemark" to o.remark,
            "StartTimeStr" to fmt(o.start, "MM-dd HH:mm"), "TransferInCome" to money(o.income)
        )
    }
    post("api/v1/orders/{orderNo}/canceltransfe") { r ->
        val o = target(r)
        if (o.transfer != 1) fail("该订单没有求助")
        o.transfer = 0
        Ok("已撤销求助")
    }
    post("api/v1/orders/{orderNo}/complete") { r ->
        val o = target(r)
        if (o.orderStatus != 5) fail("订单不在服务中")
        submit(o)
        Ok("已完成服务")
    }
    post("api/v1/orders/{orderNo}/confirm") { r ->
        val o = target(r)
        own(r, o)
        if (o.orderStatus != 5) fail("订单不在服务中")
        o.pictures.addAll(r.list("Images") + listOf(r.s("Video")).filter { it.isNotEmpty() })
        submit(o)
        Ok("提交成功")
    }
    get("api/v1/orders/search/{cleanerId}") { r ->
        ordersOf(db.member(r.p("cleanerId")).id).filter { matches(it, r.q("key")) }.sortedByDescending { it.id }.map { searchRow(it, true) }
    }

    // schedule: the next 7 days in hourly slots, reserved where an order of the cleaner lies
    get("api/v2/cleaners/{cleanerId}/calendar") { r ->
        val mine = ordersOf(db.member(r.p("cleanerId")).id).filter(::active)
        (0L..6L).map { LocalDate.now().plusDays(it) }.map { d ->
            obj(
                "ChineseDate" to "${d.monthValue}月${d.dayOfMonth}日", "Date" to "${d.monthValue}-${d.dayOfMonth}",
                "Day" to if (d == LocalDate.now()) "今天" else weekday(d), "FullDate" to d.toString(),
                "CleanTimes" to (8..19).map { hour ->
                    val slot = d.atTime(hour, 0)
                    obj("Time" to String.format("%02d:00", hour), "IsReserved" to mine.any { time(it.start)!! < slot.plusHours(1) && time(it.end)!! > slot })
                }
            )
        }
    }

    // income: completed orders by their end date, deductions by their bill date
    get("api/v1/cleaners/{cleanerId}/IncomeStatistics") { r ->
        val c = db.member(r.p("cleanerId"))
        val done = ordersOf(c.id).filter { it.status == 8 && inRange(it.ended, r.q("startDate"), r.q("endDate")) }
        val fines = db.bills.filter { it.memberId == c.id && it.type == 14 && inRange(it.created, r.q("startDate"), r.q("endDate")) }
        val days = (done.map { it.ended.take(10) } + fines.map { it.created.take(10) }).distinct().sortedDescending()
        obj(
            "AbnormalOrderCount" to fines.count { it.orderId > 0 },
            "DailyDetails" to days.map { d ->
                val dayDone = done.filter { it.ended.startsWith(d) }
                val dayFines = fines.filter { it.created.startsWith(d) }
                obj(
                    "AbnormalOrderCount" to dayFines.count { it.orderId > 0 }, "Amount" to money(dayDone.sumOf { it.income }),
                    "DateString" to d, "OrderCount" to dayDone.size, "OrderDeduct" to money(-dayFines.sumOf { it.amount })
                )
            },
            "OrderCount" to done.size, "TotalAmount" to money(done.sumOf { it.income }), "TotalOrderDeduct" to money(-fines.sumOf { it.amount })
        )
    }
    get("api/v1/cleaners/{cleanerId}/BillTypeExceptionOrder") { r ->
        val c = db.member(r.p("cleanerId"))
        db.bills.filter { it.memberId == c.id && it.type == 14 && it.orderId > 0 && inRange(it.created, r.q("StartDate"), r.q("EndDate")) }
            .sortedByDescending { it.id }.map { b ->
                val o = db.order(b.orderId.toString())
                orderRow(o, c.lat, c.lng, true).apply {
                    add("ProductId", StandIn.json(o.product)); add("WorkingHour", StandIn.json(o.hours.toInt()))
                    add("IsHasExtraMoneyTwo", StandIn.json(o.extraMoney.toFloat())); add("BillAmount", StandIn.json(money(b.amount)))
                    add("BillBillType", StandIn.json(b.reason))
                }
            }
    }
}
