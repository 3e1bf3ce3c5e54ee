/*
 * Binds one order per row of a list waiting for service, using only fields of the OrderInfoBean,
 * with no network call. orderStatus chooses the status text, the icon, and which of the help_in
 * label, the assigned label and the bottom button bar are shown. The lock password is shown only
 * while its end time lies in the future. Five child ids are registered so the hosting screen
 * receives their taps.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

//待服务订单
class WaitServiceWorkOrderAdapter :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_service_work_order) {
    /**
     * Runs on every bind of a possibly recycled holder. A null item leaves the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.let {
            helper.setText(R.id.appoint_service_date, item.actualBeginTime)
            //预约 接单
            when (item.orderStatus) {
                1 -> {
                    helper.setText(R.id.status, "已抢单")
                }
                2 -> {
                    helper.setText(R.id.status, "待接单")
                }
                3 -> {
                    helper.setText(R.id.status, "已确认")
                }
                4 -> {
                    helper.setText(R.id.status, "查房中")
                }
                5 -> {
                    helper.setText(R.id.status, "打扫中")
                }
                6 -> {
                    helper.setText(R.id.status, "待审核")
                }
                7 -> {
                    helper.setText(R.id.status, "驳回")
                }
                8 -> {
                    helper.setText(R.id.status, "已结束")
                }
                9 -> {
                    helper.setText(R.id.status, "已取消")
                }
            }
            // The icon here is chosen from orderStatus, not sourceType. Any status other than 1 or
            // 2 keeps the previous image.
            when (item.orderStatus) {
                1 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            helper.setText(R.id.finish_time, item.estimatedEndTime)
            helper.setText(R.id.estimation_income, "${item.amount}")
            // The bar's visibility is set directly on the view, while the other views go through
            // the helper.
            val visibleView = helper.getView<LinearLayoutCompat>(R.id.field_bottom_view)
            // In BaseViewHolder.setGone, true shows the view and false collapses it to GONE.
            // Status 4 shows only help_in, 6 shows only assigned, and 8 hides all three. Every
            // other status shows the bar, including transfer_list_help, and collapses both labels.
            when (item.orderStatus) {
                4 -> {
                    //查房中
                    helper.setGone(R.id.help_in, true)
                    helper.setGone(R.id.assigned, false)
                    visibleView.setVisibility(View.GONE)

                }
                6 -> {
                    //待审核
                    visibleView.setVisibility(View.GONE)
                    helper.setGone(R.id.help_in, false)
                    helper.setGone(R.id.assigned, true)
                }
                8->{
                    visibleView.setVisibility(View.GONE)
                    helper.setGone(R.id.assigned, false)
                    helper.setGone(R.id.help_in, false)
                }
                else -> {
                    visibleView.setVisibility(View.VISIBLE)
                    helper.setVisible(R.id.transfer_list_help, true)
                    helper.setGone(R.id.assigned, false)
                    helper.setGone(R.id.help_in, false)
                }
            }
            // A null lockPassword is inserted as the text "null".
            val lockPassword = "保洁密码【${item.lockPassword}】"
            helper.setVisible(R.id.lockpassword, false)
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // The password line starts hidden and is shown only when the end time is in the future
            // or passed less than a full minute ago, because toMinutes truncates. A missing end
            // time keeps it hidden. The end time must match the pattern above, seconds included.
            item.passwordEndTime?.let {
                val currentTime = LocalDateTime.now()
                helper.setText(R.id.lockpassword, lockPassword + "到期时间" + item.passwordEndTime)
                val between = Duration.between(
                    LocalDateTime.parse(item.passwordEndTime, formatter),
                    currentTime
                )
                if (between.toMinutes() > 0) {
                    //大于0 ，就是过去的时间
                    helper.setVisible(R.id.lockpassword, false)
                } else {
                    //小于零 就是未来的时间
                    helper.setVisible(R.id.lockpassword, true)
                }
            } ?: run {
                //没有到期时间
                helper.setVisible(R.id.lockpassword, false)
            }
            // The bar buttons and help_in_tv are registered on every bind, so the adapter's
            // item-child click listener receives their taps even while they are hidden.
            helper.addOnClickListener(R.id.leave_for)
            helper.addOnClickListener(R.id.transfer_list_help)
            helper.addOnClickListener(R.id.abandon)
            helper.addOnClickListener(R.id.accept_order)
            helper.addOnClickListener(R.id.help_in_tv)
        }
    }

}
