/*
 * Binds one order per row of a list waiting for confirmation. It follows the same pattern as the
 * room-check list: the status text and the type icon come from the OrderInfoBean. A house lookup
 * keyed by houseId then fills the area, address and distance, guarded by a houseId view tag so a
 * recycled row ignores a reply meant for another house. There is no lock-password handling, and
 * only the confirm button is registered as a child click.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.text.TextUtils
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

/***
 *
 * 待确认订单
 */
class WaitConfirmOrderAdapter :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_confirm_order) {
    /**
     * Called on every bind, including for recycled holders. A null item leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.let {
            helper.setText(R.id.appoint_service_date, item.actualBeginTime)
            //预约 接单
            when (item.orderStatus) {
                // A status outside 1 to 9 keeps the text left by the holder's previous bind.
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
                // Only sourceType 1 and 2 set an icon. Other values keep the previous image.
                1 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    helper.getView<AppCompatImageView>(R.id.order_status_image)
                        .setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            // A house lookup is issued per bind and not cancelled when the row is recycled; a
            // result is ignored once the view has been bound to an order of another house.
            helper.itemView.setTag(R.id.room_area, item.houseId)
            // The lookup runs on the io scheduler and delivers both callbacks on the main thread
            // for the view and toast work. Its Disposable is discarded.
            RetrofitUtils.getRetrofitResourceService()
                .getHouseInfo("${item.houseId}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    run {
                        // return@run leaves only the run block, but that block is the whole
                        // callback body, so a stale reply writes nothing and shows no msg toast.
                        if (helper.itemView.getTag(R.id.room_area) != item.houseId) return@run
                        // When result is false, the server's msg is shown as a toast. When result
                        // is true with null data, nothing is written.
                        if (v.result) {
                            v.data?.let {

                                // Non-empty parts from city to homeNo each get a trailing dash,
                                // and houseNo is added last with its prefix. For example, region
                                // "R" and homeNo "5" alone give "R-5-". With every part empty, the
                                // text is "".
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

                                    // Coordinates saved elsewhere as strings are read back here.
                                    // When none are saved, both are "0.0", so the distance is
                                    // computed from 0,0.
                                    val longitude = PreferencesUtils.getValue(
                                        "longitude",
                                        "0.0"
                                    ) as String
                                    val latitude = PreferencesUtils.getValue(
                                        "latitude",
                                        "0.0"
                                    ) as String
                                    // Longitude comes before latitude for both points. The raw
                                    // Double follows the prefix with no unit or rounding.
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
                            Toast.makeText(helper.itemView.context, v.msg, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }, { e ->
                    run {
                        // Failures of the request, and exceptions thrown in the success lambda,
                        // land here as a toast of the exception message. There is no tag check on
                        // this path.
                        Toast.makeText(helper.itemView.context, e.message, Toast.LENGTH_LONG).show()
                    }
                })

            // The amount goes through a string template, so a null amount shows as "null".
            helper.setText(R.id.finish_time, item.estimatedEndTime)
            helper.setText(R.id.estimation_income, "${item.amount}")
            // A tap on the confirm button reaches the adapter's item-child click listener.
            helper.addOnClickListener(R.id.btn_confirm_order)

        }
    }
}
