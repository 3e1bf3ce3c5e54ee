/*
 * Binds work orders waiting for inspection. Fields held on the order itself are set directly
 * during the bind. The area text, house name and distance are filled in later from a house-info
 * request that each bind starts on an IO thread and delivers on the main thread. An unsuccessful
 * result or a request error is reported with a long toast using the row's context. Nothing is
 * cancelled when a row is rebound, so several requests for one holder can be in flight at once.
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

/**
 * @describe 待检查工单
 */
class InspectWorkOrderAdapter() : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_check_room_order){

    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        if (item != null) {
            helper?.setText(R.id.appoint_service_date, item.actualBeginTime)
            val sourceType: AppCompatImageView = helper.getView(R.id.order_status_image)
            // Only source types 1 and 2 set an icon. Any other value leaves whatever icon a
            // recycled row showed before.
            when (item.sourceType) {
                1 -> {
                    sourceType!!.setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    sourceType!!.setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            // Each bind starts a house-info request, and its result is written into this holder
            // when it arrives. If the row has been recycled for another house by then, the
            // result is dropped.
            helper.itemView.setTag(R.id.order_status_image, item.houseId)
            RetrofitUtils.getRetrofitResourceService().getHouseInfo(item.houseId.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When result is false, the server message is toasted. When it is true but
                    // data is null, the row is left unchanged.
                    if (it.result) {
                        val houseInfo = it.data
                        if (houseInfo != null && helper.itemView.getTag(R.id.order_status_image) == item.houseId) {
                            // Each non-empty part is appended followed by "-". For example, city
                            // "A", region "B", building "3" and house number "12" give
                            // "A-B-3-门牌号:12". Without a house number the same data gives "A-B-3-",
                            // with the trailing dash kept.
                            var address = ""
                            if (!TextUtils.isEmpty(houseInfo.city)) {
                                address = address + houseInfo.city + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.region)) {
                                address = address + houseInfo.region + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.town)) {
                                address = address + houseInfo.town + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.street)) {
                                address = address + houseInfo.street + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.Community)) {
                                address = address + houseInfo.Community + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.buildingNo)) {
                                address = address + houseInfo.buildingNo + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.unitNo)) {
                                address = address + houseInfo.unitNo + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.homeNo)) {
                                address = address + houseInfo.homeNo + "-"
                            }
                            if (!TextUtils.isEmpty(houseInfo.houseNo)) {
                                address = address + "门牌号:" + houseInfo.houseNo
                            }

                            helper?.setText(R.id.room_area, address)
                            helper?.setText(R.id.room_name, houseInfo.address)

                            // When no position has been saved, both values default to "0.0", so
                            // the distance is measured from longitude and latitude 0.
                            val savePositionLongitude: String = PreferencesUtils.getValue("longitude", "0.0") as String

                            val savePositionLatitude: String = PreferencesUtils.getValue("latitude", "0.0") as String

                            //距离保洁员的距离
                            val distance = "距离您" + AppUtils.distance(
                                savePositionLongitude.toDouble(),
                                savePositionLatitude.toDouble(),
                                houseInfo.longitude,
                                houseInfo.latitude
                            )

                            helper?.setText(R.id.house_distance, distance)
                        }
                    } else {
                        Toast.makeText(helper?.itemView?.context, it.msg, Toast.LENGTH_LONG).show()
                    }
                }, {
                    Toast.makeText(helper?.itemView?.context, it.message, Toast.LENGTH_LONG).show()
                })

            // These fields come straight from the order, so they appear at once, before the house
            // request returns.
            helper?.setText(R.id.finish_time, item.estimatedEndTime)
            helper?.setText(R.id.estimation_income, item.amount.toString())
            helper?.addOnClickListener(R.id.btn_confirm_order)

        }
    }

}
