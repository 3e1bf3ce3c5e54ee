/*
 * Binds one order per row of a list waiting for a room check. The status text and the order-type
 * icon come straight from the OrderInfoBean. The area, address and distance lines are filled later
 * by an asynchronous house lookup keyed by houseId. Before that lookup starts, each bind stores
 * the houseId as a view tag, and the reply compares that tag on the main thread before writing.
 * The lock-password line and the set-password button are switched from passwordEndTime compared
 * with the device clock. Both buttons are then registered as child clicks for the hosting screen
 * to handle.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/***
 *
 * 待查房订单
 */
class WaitCheckRoomOrderAdapter :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_check_room_order) {
    /**
     * BaseQuickAdapter calls this on every bind, including for recycled holders, so each view that
     * depends on the order must be set again here. A null item leaves the row as it was.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.let {
            helper.setText(R.id.appoint_service_date, item.actualBeginTime)
            //预约 接单
            when (item.orderStatus) {
                // A status outside 1 to 9 matches no branch and keeps whatever status text the
                // holder showed for its previous order.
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
            //是否预约单
            when (item.sourceType) {
                // sourceType 1 gets the grab-order icon and 2 the appointment icon. Any other
                // value leaves the image from the previous bind.
                1 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            // One house request is started on every bind; a late reply is ignored once the row
            // has been rebound to an order of another house.
            helper.itemView.setTag(R.id.room_area, item.houseId)
            // The request runs on the io scheduler, and both callbacks run on the main thread,
            // which the view updates and toasts inside them need. The returned Disposable is not
            // kept.
            RetrofitUtils.getRetrofitResourceService()
                .getHouseInfo("${item.houseId}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (helper.itemView.getTag(R.id.room_area) != item.houseId) return@subscribe
                    run {
                        // When result is false, the server's msg is shown as a toast. When result
                        // is true but data is null, none of the house views are written.
                        if (v.result) {
                            v.data?.let {

                                // Every non-empty part from city to homeNo is appended with a
                                // trailing dash, and houseNo is added last with its own prefix and
                                // no dash. For example, city "X", street "Y" and houseNo "3" give
                                // "X-Y-门牌号:3". With houseNo empty, the text ends in "-", and with
                                // every part empty it is "".
                                var area = ""
                                val houseInfoBean = v.data
                                houseInfoBean?.let {
                                    if (!TextUtils.isEmpty(houseInfoBean!!.city)) {
                                        area += "${houseInfoBean!!.city}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.region)) {
                                        area += "${houseInfoBean!!.region}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.town)) {
                                        area += "${houseInfoBean!!.town}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.street)) {
                                        area += "${houseInfoBean!!.street}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.Community)) {
                                        area += "${houseInfoBean!!.Community}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.buildingNo)) {
                                        area += "${houseInfoBean!!.buildingNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.unitNo)) {
                                        area += "${houseInfoBean!!.unitNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.homeNo)) {
                                        area += "${houseInfoBean!!.homeNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean!!.houseNo)) {
                                        area += "门牌号:${houseInfoBean!!.houseNo}"
                                    }

                                    helper.setText(R.id.room_area, area)
                                    helper.setText(R.id.address, houseInfoBean!!.address)

                                    // The device position is read from preferences as strings.
                                    // When nothing is saved, both default to "0.0", so the
                                    // distance is measured from coordinate 0,0. The cast requires
                                    // the stored values to be Strings.
                                    val longitude = PreferencesUtils.getValue(
                                        "longitude",
                                        "0.0"
                                    ) as String
                                    val latitude = PreferencesUtils.getValue(
                                        "latitude",
                                        "0.0"
                                    ) as String
                                    // AppUtils.distance takes the device longitude and latitude
                                    // first, then the house's, in the same order. The Double it
                                    // returns is shown unformatted after the prefix, with no unit
                                    // added.
                                    val toDouble =
                                        AppUtils.distance(
                                            longitude.toDouble(),
                                            latitude.toDouble(),
                                            houseInfoBean!!.longitude,
                                            houseInfoBean!!.latitude
                                        )
                                    helper.setText(R.id.kilometer,"距离您$toDouble")
                                }


                            }
                        } else {
                            // This toast uses the row's context and is shown only if the tag check
                            // above passed.
                            Toast.makeText(helper.itemView.context, v.msg, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }, { e ->
                    run {
                        // Request failures arrive here, and so do exceptions thrown inside the
                        // success lambda, because RxJava routes an onNext throw to the error
                        // consumer. This branch does not check the row tag.
                        Toast.makeText(helper.itemView.context, e.message, Toast.LENGTH_LONG).show()
                    }
                })
            // Both lock views start hidden on each bind because the holder is reused. The button
            // is shown again below only when the end time has passed or is missing.
            helper.setVisible(R.id.btn_set_lock_password, false)
            // The password is inserted through a string template, so a null lockPassword appears
            // as the text "null".
            val lockPassword = "保洁密码【${item.lockPassword}】"
            helper.setVisible(R.id.lockpassword, false)
            // passwordEndTime must match this pattern exactly, seconds included, for
            // LocalDateTime.parse to succeed.
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            item.passwordEndTime?.let {
                val currentTime = LocalDateTime.now()
                Log.d("日期", "$it")
                helper.setText(R.id.lockpassword, lockPassword + "到期时间" + item.passwordEndTime)
                // The duration runs from the end time to now, so it is positive once the end time
                // has passed. toMinutes truncates toward zero, so an end time 30 seconds ago gives
                // 0 and the password is still shown.
                val between = Duration.between(
                    LocalDateTime.parse(item.passwordEndTime, formatter),
                    currentTime
                )
                if (between.toMinutes() > 0) {
                    //大于0 ，就是过去的时间
                    helper.setVisible(R.id.lockpassword, false)
                    // Once the password has expired, its line stays hidden and the set-password
                    // button appears in its place.
                    helper.setVisible(R.id.btn_set_lock_password, true)
                } else {
                    //小于零 就是未来的时间
                    helper.setVisible(R.id.lockpassword, true)
                }
            } ?: run {
                //没有到期时间
                helper.setVisible(R.id.lockpassword, false)
                // With no end time, only the set-password button is shown.
                helper.setVisible(R.id.btn_set_lock_password, true)
            }

            helper.setText(R.id.finish_time, item.estimatedEndTime)
            helper.setText(R.id.estimation_income, "${item.amount}")
            // These registrations route taps on the two buttons to the adapter's item-child click
            // listener, where the hosting screen handles them.
            helper.addOnClickListener(R.id.btn_set_lock_password)
            helper.addOnClickListener(R.id.btn_checkroom_order)

        }
    }
}
