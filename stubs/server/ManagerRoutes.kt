// Stand-in for the app's server (not the real service): the manager's side — home, orders and their allocation
// and cancelling, refunds, the team of cleaners, complaints, account and income statistics.
package com.jaldalio.clean.standin

private fun manager(r: Req) = db.member(r.p("managerId").ifEmpty { r.q("managerId") })

private fun teamOrders(m: Member) = db.orders.filter { it.managerId == m.id }

private fun cleanerOf(m: Member, id: String) = db.member(id).also { if (it.managerId != m.id) fail("该保洁员不属于您的团队") }

private fun managedOrder(r: Req, m: Member) = db.order(r.p("orderNo")).also { if (it.managerId != m.id) fail("无权查看该订单") }

private fun rating(c: Member) = db.comments.filter { it.cleanerId == c.id }.map { it.stars.toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0

private fun cleaner(c: Member, order: Order? = null) = obj(
    "ImageUrl" to c.avatar, "AvatarUrl" to c.avatar, "Name" to c.name, "Phone" to c.phone, "Status" to c.status,
    "CleanerType" to c.cleanerType, "WaitingOrders" to ordersOf(c.id).count { it.status == 9 },
    "isCheck" to (order?.cleanerIds?.contains(c.id) ?: false), "Id" to c.id.toString(), "CleanerId" to c.id.toString()
)

/** OrderInfo of the manager's order and refund details. */
private fun orderInfoV1(o: Order): Any {
    val h = db.house(o.houseId)
    val cleaner = db.members.firstOrNull { it.id == o.cleanerId }
    return obj(
        "Address" to h.community + h.building + h.unit + h.home, "DateArrived" to fmt(o.arrived, "yyyy-MM-dd HH:mm"),
        "DateComplete" to fmt(o.ended, "yyyy-MM-dd HH:mm"), "StartTime" to o.start, "StartTimeStr" to fmt(o.start, "MM-dd HH:mm"),
        "EndTime" to o.end, "DateReceived" to fmt(o.accepted, "yyyy-MM-dd HH:mm"), "OrderNo" to o.orderNo, "Status" to o.status,
        "SubStatus" to o.subStatus, "TaskType" to o.taskType, "Transfering" to (o.transfer == 1), "DateCreated" to o.created,
        "DateCreatedStr" to fmt(o.created, "yyyy-MM-dd HH:mm"), "ProductName" to db.product(o.product).name,
        "RefundStatus" to (db.refundOf(o)?.status ?: 0), "UserPhone" to o.contactPhone, "WorkingHour" to num(o.hours),
        "WorkingHourStr" to "${num(o.hours)}小时", "FullAddress" to h.address, "Latitude" to h.lat, "Longitude" to h.lng,
        "Phone" to (cleaner?.phone ?: ""), "Remark" to o.remark, "UserName" to o.contactName,
        "IsPendingAllocation" to (o.status == 10), "IsTransferOrder" to o.transfer
    )
}

private fun refundRow(f: Refund) = db.order(f.orderId.toString()).let { o ->
    obj(
        "Amount" to money(o.amount), "OrderNo" to o.orderNo, "DateCreated" to f.created, "DateCreatedStr" to fmt(f.created, "yyyy-MM-dd HH:mm"),
        "ProductName" to db.product(o.product).name, "RealRefund" to f.refunded.toFloat(), "Reason" to f.reason, "Status" to f.status,
        "Id" to o.id, "UserPhone" to o.contactPhone, "WorkingHourStr" to "${num(o.hours)}小时", "WorkingHour" to num(o.hours),
        "RealChargeStr" to money(o.amount), "ApplyChargeStr" to money(f.apply), "RefundChargetr" to money(f.refunded),
        "RealCharge" to o.amount.toFloat(), "ApplyCharge" to f.apply.toFloat(), "RefundCharge" to f.refunded.toFloat()
    )
}

fun StandIn.managerRoutes() {
    get("api/v1/managers/{managerId}/home") { r ->
        val m = manager(r)
        val team = teamOrders(m)
        obj(
            "Banner" to db.banners.map { obj("Title" to it.title, "ImageUrl" to it.image, "NavigationUrl" to it.url) },
            "DataCount" to obj(
                "NewOrder" to team.count { it.status == 1 || it.status == 10 },
                "Refund" to db.refunds.count { f -> f.status == 1 && team.any { it.id == f.orderId } },
                "Report" to db.complaints.count { it.managerId == m.id && it.handled == 0 }
            ),
            "ManagerInfo" to obj("FullAddress" to m.address, "ImageUrl" to m.avatar, "Name" to m.name)
        )
    }
    // type 0: the new orders (in the grab pool or waiting for allocation)
    get("api/v1/managers/{managerId}/homeorderlist") { r ->
        val m = manager(r)
        teamOrders(m).filter { if (r.q("type") == "0") it.status == 1 || it.status == 10 else it.status.toString() == r.q("type") }
            .sortedBy { it.start }.map { orderRow(it, m.lat, m.lng) }
    }
    // the order tabs (status) and a cleaner's orders waiting for service (waitService=1 with cleanerId)
    get("api/v1/managers/{managerId}/orderlist") { r ->
        val m = manager(r)
        val status = if (r.q("waitService") == "1") 9 else r.q("status").toIntOrNull() ?: 0
        page(teamOrders(m).filter {
            it.status == status && (r.q("cleanerAllocation") != "1" || it.cleanerIds.isEmpty()) &&
                (!r.query.containsKey("cleanerId") || it.cleanerIds.any { c -> c.toString() == r.q("cleanerId") })
        }, { it.id }, r.q("lastId").toLongOrNull() ?: 0).map { orderRow(it, m.lat, m.lng) }
    }
    get("api/v1/ordersearch/managersearch") { r ->
        teamOrders(manager(r)).filter { matches(it, r.q("keyword")) }.sortedByDescending { it.id }.map { searchRow(it, false) }
    }
    get("api/v1/orders/{orderNo}/managerdetail") { r ->
        val o = managedOrder(r, manager(r))
        val steps = listOf(
            "下单" to o.created, "接单" to o.accepted, "到达" to o.arrived, "开始服务" to o.begun, "服务完成" to o.ended, "已取消" to o.cancelled
        ).filter { it.second.isNotEmpty() }.sortedBy { it.second }
        val comp = db.compensations.filter { it.orderId == o.id }.sumOf { it.amount }
        val projectImages = db.projects.filter { it.orderId == o.id }.flatMap { p -> db.resources.filter { it.sourceType == 1 && it.sourceId == p.id && it.type == 1 } }
        // ProductInfo.Price is the price per hour: the screen shows Price × WorkingHour
        obj(
            "CleanerInfo" to o.cleanerIds.map { db.member(it) }.map {
                obj("Address" to it.address, "AvatarUrl" to it.avatar, "CleanerStatus" to it.status, "Name" to it.name, "QRCode" to it.qrCode, "Phone" to it.phone)
            },
            "OrderInfo" to orderInfoV1(o),
            "Pictures" to o.pictures + projectImages.map { it.url },
            "ProductInfo" to obj(
                "CouponValue" to money(o.discount), "ImageUrl" to db.product(o.product).image, "Price" to o.price / o.hours, "CompensateCharge" to comp,
                "ProductName" to db.product(o.product).name, "RealCharge" to money(o.amount), "VIPDiscount" to money(0.0),
                "WorkingHour" to o.hours, "WorkingHourStr" to "${num(o.hours)}小时", "CompensateAmount" to money(comp), "VIPLevel" to 0,
                "ProductType" to o.product
            ),
            "StatusInfo" to steps.mapIndexed { i, (name, t) ->
                obj("DateStr" to fmt(t, "MM-dd HH:mm"), "IsCurrentStatus" to (i == steps.size - 1), "StatusStr" to name)
            }
        )
    }
    post("api/v1/managers/orders/{orderNo}/cancel") { r ->
        val o = db.order(r.p("orderNo"))
        if (o.status != 1 && o.status != 10 && o.status != 9) fail("订单已开始服务或已结束，不能取消")
        o.status = 2
        o.subStatus = 0
        o.orderStatus = 0
        o.transfer = 0
        o.cancelled = now()
        o.cancelReason = "管家取消"
        Ok("订单已取消")
    }
    get("api/v1/managers/{managerId}/cleaners") { r ->
        val m = manager(r)
        val order = db.orders.firstOrNull { it.id.toString() == r.q("OrderNo") || it.orderNo == r.q("OrderNo") }
        db.members.filter { it.managerId == m.id && it.audited && it.status == 1 }.map { cleaner(it, order) }
    }
    post("api/v1/managers/{managerId}/distributeorder") { r ->
        val m = manager(r)
        val o = db.order(r.s("OrderId"))
        if (o.managerId != m.id) fail("无权操作该订单")
        if (o.status != 10 && o.status != 9) fail("订单当前状态不能分配")
        val cleaners = r.list("CleanerId").ifEmpty { fail("请选择保洁员") }.map { cleanerOf(m, it) }
        if (cleaners.any { !it.audited }) fail("保洁员尚未通过审核")
        o.cleanerIds = cleaners.map { it.id }.toMutableList()
        o.status = 9
        o.subStatus = 2 // 待接单: the cleaner has yet to accept
        o.orderStatus = 2
        o.accepted = ""
        o.transfer = 0
        Ok("分配成功")
    }

    // refunds
    // a row's Id is its order's id: the app sends it back as both orderId and refundId
    get("api/v1/refundlist") { r ->
        val team = teamOrders(manager(r)).map { it.id }
        page(db.refunds.filter { it.orderId in team && it.status.toString() == r.q("status") }, { it.orderId }, r.q("lastId").toLongOrNull() ?: 0).map(::refundRow)
    }
    get("api/v1/orders/{orderNo}/refunddetail") { r ->
        val o = managedOrder(r, manager(r))
        val f = db.refundOf(o) ?: fail("该订单没有退款申请")
        obj(
            "OrderInfo" to orderInfoV1(o),
            "RefundInfo" to obj(
                "DateCreated" to f.created, "DateCreatedStr" to fmt(f.created, "yyyy-MM-dd HH:mm"), "Images" to f.images,
                "RealCharge" to o.amount.toFloat(), "RealChargeStr" to money(o.amount), "ApplyChargeStr" to money(f.apply),
                "Reason" to f.reason, "RefundCharge" to money(f.refunded), "RefundChargeStr" to money(f.refunded), "Remark" to f.remark,
                "ManagerRemark" to f.managerRemark, "Id" to f.id
            )
        )
    }
    // the order comes in the body (OrderId) when the app sends "" as {orderNo}
    post("api/v1/managers/orders/{orderNo}/refund") { r ->
        val o = db.order(r.p("orderNo").ifEmpty { r.s("OrderId") })
        if (o.managerId.toString() != r.s("ManagerId")) fail("无权处理该退款")
        val f = db.refundOf(o)?.takeIf { r.s("RefundId") == it.id.toString() || r.s("RefundId") == o.id.toString() } ?: fail("退款申请不存在")
        if (f.status != 1) fail("该退款申请已处理")
        f.managerRemark = r.s("Reason")
        if (r.i("IsAgree") == 1) {
            val amount = r.s("Amount").toDoubleOrNull()?.takeIf { it > 0 } ?: fail("退款金额不正确")
            if (amount > o.amount - refunded(o)) fail("退款金额不能超过订单实付金额")
            // Agreeing only records the amount and status on the refund; no money goes back to the
            // customer here.
            f.refunded = amount
            f.status = 2
            Ok("退款成功")
        } else {
            f.status = 3
            Ok("已驳回退款申请")
        }
    }

    // the team
    get("api/v1/managers/{managerId}/longcleanerlist") { r ->
        val m = manager(r)
        db.members.filter { it.managerId == m.id && it.audited }.map { cleaner(it) }
    }
    get("api/v1/managers/{managerId}/newcleanerlist") { r ->
        val m = manager(r)
        // Status here is the audit state (0 under review, 1 passed, 2 not passed): none of these is audited yet
        db.members.filter { it.managerId == m.id && !it.audited }.map { cleaner(it).apply { addProperty("Status", 0) } }
    }
    get("api/v1/cleaners/{cleanerId}/detail") { r ->
        val c = cleanerOf(manager(r), r.p("cleanerId"))
        obj(
            "CleanerType" to c.cleanerType.toString(), "Districts" to c.area, "IdCard" to c.idCard, "ImageUrl" to c.avatar, "Phone" to c.phone,
            "Sex" to c.sex, "Status" to c.status, "RealName" to c.name, "ResidentLocation" to c.address,
            "ServiceCategories" to c.products.map { db.product(it).name }
        )
    }
    get("api/v1/managers/{managerId}/cleaners/{cleanerId}/manageraccount") { r ->
        val c = cleanerOf(manager(r), r.p("cleanerId"))
        val fines = db.bills.filter { it.memberId == c.id && it.type == 14 }
        val stars = db.comments.filter { it.cleanerId == c.id }
        obj(
            "Balance" to money(c.balance), "BlackListCount" to c.blackList.toString(),
            "CancelCount" to fines.count { it.reason == CANCEL_FINE }.toString(),
            "CleanerOrders" to ordersOf(c.id).count { it.status == 8 }.toString(), "ExceptionOrderCount" to fines.count { it.orderId > 0 }.toString(),
            "OntimeRate" to c.ontimeRate, "PraiseRate" to if (stars.isEmpty()) 0.0 else stars.count { it.stars >= 4 }.toDouble() / stars.size,
            "ReportCount" to c.reports, "TransferCount" to fines.count { it.reason == TRANSFER_FEE }
        )
    }
    post("api/v1/cleaners/{cleanerId}/setstatus") { r ->
        val c = cleanerOf(db.member(r.s("ManagerId")), r.p("cleanerId"))
        if (r.i("CleanerStatus") != 1 && r.i("CleanerStatus") != 2) fail("状态不正确")
        c.status = r.i("CleanerStatus")
        Ok("设置成功")
    }
    // FullTime / PartTime: every product, selected where the cleaner (none when cleanerId is "") serves it in that kind
    get("api/v1/managercleaners/cleanertypes") { r ->
        val c = r.q("cleanerId").takeIf { it.isNotEmpty() }?.let { cleanerOf(manager(r), it) }
        fun kind(type: Int) = db.products.map {
            obj("IsSelected" to if (c != null && c.cleanerType == type && it.type in c.products) 1 else 0, "Name" to it.name, "ProductType" to it.type)
        }
        obj("FullTime" to kind(1), "PartTime" to kind(2), "CleanerType" to (c?.cleanerType ?: 0))
    }
    post("api/v1/managers/{managerId}/cleaners/{cleanerId}/updatecleanertype") { r ->
        val c = cleanerOf(manager(r), r.p("cleanerId"))
        if (r.i("CleanerType") != 1 && r.i("CleanerType") != 2) fail("请选择全职或兼职")
        c.cleanerType = r.i("CleanerType")
        c.products = r.list("ProductTypes").map { it.toDouble().toInt() }.toMutableList()
        Ok("修改成功")
    }
    post("api/v1/managers/{managerId}/newcleaner") { r ->
        val m = manager(r)
        val phone = r.s("Phone")
        if (r.s("Name").isBlank()) fail("请填写姓名")
        if (!Regex("1\\d{10}").matches(phone)) fail("手机号格式不正确")
        if (db.members.any { it.phone == phone }) fail("该手机号已注册")
        val c = Member(
            nextId(db.members.map { it.id }), phone, name = r.s("Name"), sex = r.i("Gender"), city = m.city, idCard = r.s("IdCard"),
            address = r.s("ResidentAddress"), avatar = r.s("CleanerImageUrl"), status = 2, audited = false, managerId = m.id,
            cleanerType = r.i("CleanerType"), products = r.list("Products").map { it.toDouble().toInt() }.toMutableList(),
            certificates = listOf("IdCardImageUrl", "HealthCardImageUrl", "WorkingCertImageUrl").map { r.s(it) }.toMutableList(), created = now()
        )
        db.members += c
        Ok("提交成功，等待审核", c.id.toString())
    }
    post("api/v1/managers/{managerId}/updateresidentlocation") { r ->
        val c = cleanerOf(manager(r), r.s("CleanerId"))
        if (r.s("ResidentLocation").isBlank()) fail("请选择常驻地址")
        c.address = r.s("ResidentLocation")
        Ok("修改成功")
    }
    get("api/v1/locations/managersearch") { r ->
        manager(r)
        db.houses.filter { (it.address + it.community).contains(r.q("keyword")) }.map {
            obj(
                "Adcode" to it.cityCode, "Address" to it.address, "District" to it.region, "Latitude" to it.lat,
                "Location" to "${it.lng},${it.lat}", "Longitude" to it.lng, "Name" to it.community
            )
        }
    }

    // complaints (the cleaners' feedback), account, income
    get("api/v1/managers/{managerId}/feedbacks") { r ->
        val m = manager(r)
        db.complaints.filter { it.managerId == m.id }.sortedByDescending { it.id }.map {
            obj("Contact" to it.contact, "DateCreatedStr" to fmt(it.created, "yyyy-MM-dd HH:mm"), "Id" to it.id, "IsHandle" to it.handled, "OrderNo" to it.orderNo, "Phone" to it.phone)
        }
    }
    get("api/v1/managers/{managerId}/feedbacks/{id}") { r ->
        val m = manager(r)
        val c = db.complaints.firstOrNull { it.id.toString() == r.p("id") && it.managerId == m.id } ?: fail("申诉不存在")
        obj(
            "Contact" to c.contact, "Content" to c.content, "DateCreatedStr" to fmt(c.created, "yyyy-MM-dd HH:mm"), "Id" to c.id,
            "Images" to c.images, "OrderNo" to c.orderNo, "Phone" to c.phone
        )
    }
    get("api/v1/managers/{managerId}/account") { r ->
        val m = manager(r)
        obj(
            "Account" to m.phone, "CodeName" to m.codeName, "Email" to m.email, "IdCard" to m.idCard, "Name" to m.name,
            "Phone" to m.phone, "ResidentAddress" to m.address
        )
    }
    // completed orders by end date; pending: orders to serve or in service starting in the range
    get("api/v1/managers/{managerId}/incomestatistics") { r ->
        val team = teamOrders(manager(r))
        val done = team.filter { it.status == 8 && inRange(it.ended, r.q("start"), r.q("end")) }
        fun net(list: List<Order>) = list.sumOf { it.amount - it.income - refunded(it) }
        obj(
            "CompleteOrder" to done.size.toString(),
            "DailyOrderStatistics" to done.map { it.ended.take(10) }.distinct().sortedDescending().map { d ->
                val day = done.filter { it.ended.startsWith(d) }
                obj("Date" to d, "CompleteOrderCount" to day.size.toString(), "Income" to money(day.sumOf { it.amount }), "NetIncome" to net(day).toFloat())
            },
            "PendingIncome" to team.filter { active(it) && inRange(it.start, r.q("start"), r.q("end")) }.sumOf { it.amount }.toFloat(),
            "NetIncome" to net(done).toFloat(), "Income" to money(done.sumOf { it.amount })
        )
    }
    // type 1: by completed orders, 2: by rating
    get("api/v1/managers/{managerId}/cleanerrank") { r ->
        val m = manager(r)
        db.members.filter { it.managerId == m.id && it.audited }
            .map { it to ordersOf(it.id).count { o -> o.status == 8 } }
            .sortedByDescending { (c, n) -> if (r.q("type") == "2") rating(c) else n.toDouble() }
            .map { (c, n) -> obj("ImageUrl" to c.avatar, "Name" to c.name, "OrderCount" to n, "Rating" to String.format("%.1f", rating(c))) }
    }
}
