// Stand-in for the app's server (not the real service): members, SMS codes and log-in, stores, wallet and bills,
// messages, comments, feedback, uploads and the app version.
package com.jaldalio.clean.standin

import java.net.URLEncoder
import kotlin.random.Random

fun userInfo(m: Member) = obj(
    "memberId" to m.id.toString(), "userGuid" to "member-${m.id}", "realName" to m.name, "nickName" to m.nickName.ifEmpty { m.name },
    "mobile" to m.phone, "sex" to m.sex.toString(), "cleanerStatus" to m.status, "role" to m.role, "mailAddress" to m.email,
    "avatar" to m.avatar, "ownerCity" to m.city, "isAuthen" to m.audited, "balance" to m.balance, "rewardPoints" to 0.0,
    "inviteId" to "", "inviteName" to "", "inviteMobile" to "", "appOpenId" to m.openId.ifEmpty { null }, "publicOpenId" to "", "unionId" to "",
    "lastLoginTime" to m.lastLogin, "sharedCode" to "", "inviteCode" to "", "createTime" to m.created,
    "teamId" to if (m.managerId > 0) m.managerId.toString() else "", "profitValue" to 0.0, "isSetPayPW" to false,
    "isLockProfitValue" to false
)

fun bill(b: Bill) = obj(
    "Amount" to money(b.amount), "BillType" to b.type, "BillTypeStr" to db.name("bill", b.type),
    "DateCreatedStr" to fmt(b.created, "yyyy-MM-dd HH:mm"), "Id" to b.id,
    "SizeInfo" to (db.orders.firstOrNull { it.id == b.orderId }?.sizeInfo ?: "")
)

/** The member's messages of one type; income (2) and fine (3) messages are the member's bills of type 11 / 14. */
fun messages(memberId: Long, type: Int): List<Message> = when (type) {
    2, 3 -> db.bills.filter { it.memberId == memberId && it.type == (if (type == 2) 11 else 14) }.map {
        Message(it.id, memberId, type, db.name("bill", it.type), it.reason, it.created, it.orderId, amount = it.amount)
    }
    else -> db.messages.filter { it.memberId == memberId && it.type == type }
}.sortedByDescending { it.id }

fun comment(c: Comment) = obj(
    "Avatar" to c.avatar, "CommentImages" to c.images, "CommentTypes" to c.types, "Content" to c.content,
    "DateCreated" to c.created, "DateCreatedStr" to fmt(c.created, "yyyy-MM-dd"), "Id" to c.id, "IsAnonymous" to c.anonymous,
    "NickName" to if (c.anonymous) "匿名用户" else c.nickName, "StarCount" to c.stars, "UserId" to c.userId.toString(),
    "ProductInfo" to (db.orders.firstOrNull { it.id == c.orderId }?.let { "${db.product(it.product).name} ${it.sizeInfo}" } ?: "")
)

fun StandIn.memberRoutes() {
    post("api/v1.0/member/validate-code") { r ->
        val phone = r.s("mobile")
        if (!Regex("1\\d{10}").matches(phone)) fail("手机号格式不正确")
        val code = Random.nextInt(100000, 1000000).toString()
        db.codes["$phone/${r.s("purposeType")}"] = code
        // The code is only stored and printed to the console, and no SMS is sent, though the
        // answer says one was.
        println("[stand-in] SMS code $code for $phone (purpose ${r.s("purposeType")})")
        Ok("验证码已发送", true)
    }
    get("api/v1.0/member/signin") { r ->
        db.checkCode(r.q("mobile"), r.q("purpose"), r.q("validateCode"))
        val m = db.members.firstOrNull { it.phone == r.q("mobile") } ?: fail("该手机号未注册")
        db.useCode(m.phone, r.q("purpose"))
        m.lastLogin = now()
        Ok("登录成功", userInfo(m))
    }
    get("api/v1.0/member/signin-password") { r ->
        val m = db.members.firstOrNull { it.phone == r.q("mobile") && it.password.isNotEmpty() && it.password == r.q("password") }
            ?: fail("手机号或密码错误")
        m.lastLogin = now()
        Ok("登录成功", userInfo(m))
    }
    // Register (AccountRegisterBody, answers the new member id) and bind-phone (BindPhoneBody, answers the member)
    // share this path; both check a purpose-1 code.
    post("api/v1.0/member/register") { r ->
        val phone = r.s("mobile")
        db.checkCode(phone, 1, r.s("validateCode"))
        val found = db.members.firstOrNull { it.phone == phone }
        val register = r.json.has("nickName")
        if (register && found != null) fail("该手机号已注册")
        val m = found ?: Member(
            nextId(db.members.map { it.id }), phone, name = r.s("RealName").ifEmpty { phone }, nickName = r.s("nickName"),
            sex = r.i("Sex"), email = r.s("mailAddress"), avatar = r.s("avatar"), city = r.s("ownerCity"),
            openId = r.s("appOpenId"), created = now()
        ).also { db.members += it }
        db.useCode(phone, 1)
        if (register) Ok("注册成功", m.id.toString()) else Ok("绑定成功", userInfo(m))
    }
    post("api/v1.0/password/member-set-password") { r ->
        val m = db.member(r.s("memberId"))
        db.checkCode(m.phone, r.s("purposeType"), r.s("validateCode"))
        if (r.s("password").isEmpty()) fail("请输入密码")
        db.useCode(m.phone, r.s("purposeType"))
        m.password = r.s("password")
        Ok("密码设置成功", true)
    }
    get("api/v1.0/member/detail") { r -> userInfo(db.member(r.q("id"))) }
    get("api/v1.0/member/signout") { r -> db.member(r.q("memberId")); Ok("已退出登录", true) }

    // stores
    post("api/v1.0/store/list-area") { r ->
        val size = r.i("pageSize").takeIf { it > 0 } ?: 20
        db.shops.filter {
            (it.name + it.address).contains(r.s("keyWord")) && it.province.contains(r.s("province")) &&
                it.city.contains(r.s("city")) && it.district.contains(r.s("district"))
        }.drop((maxOf(r.i("pageIndex"), 1) - 1) * size).take(size)
            .map { obj("id" to it.id.toString(), "name" to it.name, "address" to it.address) }
    }
    get("api/v1.0/member/checkMemberStoreBind") { r ->
        db.binds.any { it.memberId.toString() == r.q("memberId") && it.storeId.toString() == r.q("storeId") }
    }
    post("api/v1.0/member/createMemberStoreBind") { r ->
        val m = db.member(r.s("MemberId"))
        val shop = db.shops.firstOrNull { it.id.toString() == r.s("StoreId") } ?: fail("门店不存在")
        if (db.binds.any { it.memberId == m.id && it.storeId == shop.id }) fail("已绑定该门店")
        db.binds += Bind(m.id, shop.id)
        Ok("绑定成功", true)
    }
    post("api/v1.0/member/deleteMemberStoreBind") { r ->
        if (!db.binds.removeIf { it.memberId.toString() == r.s("MemberId") && it.storeId.toString() == r.s("StoreId") }) fail("未绑定该门店")
        Ok("解绑成功", true)
    }

    // account and phone
    get("api/v1/cleaners/{cleanerId}/info") { r ->
        val m = db.member(r.p("cleanerId"))
        obj(
            "AvatarUrl" to m.avatar, "CleanArea" to m.area,
            "CleanerTypeses" to m.products.mapIndexed { i, t -> obj("CleanType" to t, "Id" to i + 1, "Name" to db.product(t).name) },
            "Id" to m.id.toString(), "IdCard" to m.idCard, "Name" to m.name, "Phone" to m.phone, "ResidentAddress" to m.address,
            "QRCode" to m.qrCode, "Sex" to m.sex
        )
    }
    post("api/v1/cleaners/{cleanerId}/verifysms") { r ->
        val m = db.member(r.p("cleanerId"))
        if (r.s("Phone") != m.phone) fail("手机号与账号不符")
        db.checkCode(m.phone, 1, r.s("Code"))
        Ok("验证成功")
    }
    post("api/v1/cleaners/{cleanerId}/updatephone") { r ->
        val m = db.member(r.p("cleanerId"))
        val phone = r.s("Phone")
        db.checkCode(m.phone, 1, r.s("OldCode"))
        db.checkCode(phone, 1, r.s("Code"))
        if (db.members.any { it.phone == phone && it !== m }) fail("该手机号已被使用")
        db.useCode(m.phone, 1)
        db.useCode(phone, 1)
        m.phone = phone
        Ok("手机号修改成功")
    }
    post("api/v1/cleaners/{cleanerId}/WxBind") { r ->
        val m = db.member(r.p("cleanerId"))
        if (r.q("wxcode").isEmpty()) fail("微信授权失败")
        // The WeChat code is not exchanged with WeChat, so the open id is just built from the code
        // itself.
        m.openId = "wx_" + r.q("wxcode")
        Ok("绑定成功", obj("wxopenid" to m.openId))
    }
    post("api/v1/cleaners/{cleanerId}/WxUnBind") { r ->
        val m = db.member(r.p("cleanerId"))
        if (m.openId.isEmpty()) fail("未绑定微信")
        m.openId = ""
        Ok("解绑成功")
    }
    post("api/v1/cleaners/{cleanerId}/aliauth") { r ->
        val m = db.member(r.p("cleanerId"))
        if (r.s("Code").isEmpty()) fail("支付宝授权失败")
        // The Alipay code is only checked for being non-empty and is never sent to Alipay.
        m.alipay = true
        Ok("绑定成功")
    }

    // wallet, withdrawal, bills
    get("api/v1/cleaners/{cleanerId}/withdrowinfo") { r ->
        val m = db.member(r.p("cleanerId"))
        obj(
            "Balance" to m.balance, "NotifyConentn" to db.withdrawNotice, "Phone" to m.phone,
            "AvailableWithdrawType" to if (m.alipay) 2 else if (m.openId.isNotEmpty()) 1 else 0
        )
    }
    post("api/v1/cleaners/{cleanerId}/withdraw") { r ->
        val m = db.member(r.p("cleanerId"))
        db.checkCode(m.phone, 3, r.s("Code"))
        val amount = r.s("Amount").toDoubleOrNull()?.takeIf { it > 0 } ?: fail("提现金额不正确")
        if (amount > m.balance) fail("余额不足")
        db.useCode(m.phone, 3)
        // Only a bill of type 13 is recorded, and no money is paid out to WeChat or Alipay here.
        db.addBill(m.id, 13, -amount, "提现", account = if (r.i("ReciveAccountType") == 1) "微信" else "支付宝")
        Ok("提现申请已提交")
    }
    get("api/v1/managers/{managerId}/wallet") { r -> db.member(r.p("managerId")).balance.toFloat() }
    // list (?lastId) and delete (?cleanerId) share GET api/v1/cleanerbills/{id}
    get("api/v1/cleanerbills/{id}") { r ->
        if (r.query.containsKey("cleanerId")) {
            if (!db.bills.removeIf { it.id.toString() == r.p("id") && it.memberId.toString() == r.q("cleanerId") }) fail("账单不存在")
            Ok("删除成功")
        } else page(db.bills.filter { it.memberId.toString() == r.p("id") }, { it.id }, r.q("lastId").toLongOrNull() ?: 0).map(::bill)
    }
    get("api/v1/managerbills/{managerId}") { r ->
        page(db.bills.filter { it.memberId.toString() == r.p("managerId") }, { it.id }, r.q("lastId").toLongOrNull() ?: 0).map(::bill)
    }
    post("api/v1/managerbills/{billId}") { r ->
        if (!db.bills.removeIf { it.id.toString() == r.p("billId") && it.memberId.toString() == r.q("managerId") }) fail("账单不存在")
        Ok("删除成功")
    }
    get("api/v1/cleanerbills/detail/{id}") { r ->
        val b = db.bills.firstOrNull { it.id.toString() == r.p("id") } ?: fail("账单不存在")
        val o = db.orders.firstOrNull { it.id == b.orderId }
        obj(
            "Address" to (o?.let { db.house(it.houseId).address } ?: ""), "Amount" to money(o?.amount ?: b.amount),
            "ArrivedDateStr" to fmt(o?.arrived, "yyyy-MM-dd HH:mm"), "BillTypeStr" to db.name("bill", b.type),
            "Bounty" to money(0.0), "CleanProductRemark" to (o?.let { db.product(it.product).name + " " + it.remark }?.trim() ?: ""),
            "DateCreatedStr" to fmt(b.created, "yyyy-MM-dd HH:mm"), "OrderNo" to (o?.orderNo ?: ""), "PayAccount" to b.account,
            "Reason" to b.reason, "SizeInfo" to (o?.sizeInfo ?: ""), "Status" to if (b.type == 13) "已到账" else "已入账",
            "Total" to money(b.amount)
        )
    }

    // messages
    get("api/v1/cleaners/{cleanerId}/messagecategory") { r ->
        val m = db.member(r.p("cleanerId"))
        val read = listOf("orderBaseIndex", "incomeBaseIndex", "fineBaseIndex", "notifyBaseIndex").map { r.q(it).toLongOrNull() ?: 0 }
        (1..4).map { t ->
            val list = messages(m.id, t)
            obj(
                "Title" to db.name("message", t), "ImageUrl" to "", "DateCreatedStr" to fmt(list.firstOrNull()?.created, "MM-dd HH:mm"),
                "MsgType" to t, "MsgCount" to list.count { it.id > read[t - 1] }, "LatestMessage" to (list.firstOrNull()?.content ?: "")
            )
        }
    }
    get("api/v1/cleaner/{cleanerId}/messsagelist") { r ->
        val m = db.member(r.p("cleanerId"))
        page(messages(m.id, r.q("type").toIntOrNull() ?: 0), { it.id }, r.q("index").toLongOrNull() ?: 0, r.q("count").toIntOrNull() ?: 10).map {
            obj(
                "CleanerId" to m.id.toString(), "DataReference" to if (it.orderId > 0) it.orderId.toString() else "",
                "DateCreated" to it.created, "DateCreatedStr" to fmt(it.created, "yyyy-MM-dd HH:mm"), "Id" to it.id,
                "MsgContent" to it.content, "MsgType" to it.type, "UserBaseIndex" to it.id, "Amount" to money(it.amount),
                "ImageUrl" to it.image, "Title" to it.title
            )
        }
    }

    // comments, feedback
    get("api/v1/cleaners/{cleanerId}/comment") { r ->
        page(db.comments.filter { it.cleanerId.toString() == r.p("cleanerId") }, { it.id }, r.q("lastId").toLongOrNull() ?: 0).map(::comment)
    }
    get("api/v1/managers/{managerId}/comment") { r ->
        val team = db.members.filter { it.managerId.toString() == r.p("managerId") }.map { it.id }
        page(db.comments.filter { it.cleanerId in team }, { it.id }, r.q("lastId").toLongOrNull() ?: 0).map(::comment)
    }
    post("api/v1/feedback/submit") { r ->
        val m = db.member(r.s("CleanerId"))
        if (r.s("Content").isBlank()) fail("请填写反馈内容")
        db.complaints += Complaint(
            nextId(db.complaints.map { it.id }), m.managerId, m.id, r.s("Contact").ifEmpty { m.name }, r.s("Phone").ifEmpty { m.phone },
            "", r.s("Content"), r.list("Images").map { db.uploads[it]?.let(::filePath) ?: it }.toMutableList(), now()
        )
        Ok("提交成功，感谢您的反馈")
    }

    // uploads: kept in memory and served back at their path
    post("api/v1/common/upload") { r -> upload(r.parts().firstOrNull() ?: fail("没有收到文件")) }
    post("api/v1/common/multiFileUpload") { r -> r.parts().ifEmpty { fail("没有收到文件") }.map(::upload) }
    get("upload/{id}/{name}") { r -> db.uploads[r.p("id")]?.bytes ?: fail("文件不存在") }
    // the object store OSSUtils puts the order photos and videos in (bucket "clean", keys <dir>/<kind>/<name>)
    put("clean/{dir}/{kind}/{name}") { r -> db.objects["${r.p("dir")}/${r.p("kind")}/${r.p("name")}"] = r.bytes(); ByteArray(0) }
    get("clean/{dir}/{kind}/{name}") { r -> db.objects["${r.p("dir")}/${r.p("kind")}/${r.p("name")}"] ?: fail("文件不存在") }

    get("app/apk-release/hrsj/hrsj_version.json") { version() }
    get("app/apk-release/hrsj/hrsj_version_test.json") { version() }
}

private fun version() = with(db.version) {
    obj(
        "desc" to desc, "downloadUrl" to url, "isForce" to force, "title" to title, "versionName" to versionName,
        "appSize" to size, "versionCode" to versionCode
    )
}

private fun filePath(u: Upload) = "${StandIn.base}upload/${u.id}/${URLEncoder.encode(u.name, "UTF-8").replace("+", "%20")}"

private fun upload(p: Part): Any {
    val u = Upload((db.uploads.size + 1).toString(), p.fileName.ifEmpty { "file" }, p.bytes)
    db.uploads[u.id] = u
    return obj("FileId" to u.id, "FileName" to u.name, "FilePath" to filePath(u))
}
