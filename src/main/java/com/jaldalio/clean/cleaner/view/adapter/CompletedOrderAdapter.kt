/*
 * Binds rows for finished orders: the start time, a source icon, the end time and the expected
 * income from the order, plus an address and distance from a house record fetched on each bind.
 * The house request runs on an IO thread, and its reply is handled on the main thread. The row's
 * view stores the request's Disposable under the room_area tag. Each new bind disposes the row's
 * earlier request before starting its own, so only the latest request can fill the row. A failed
 * request, or a reply with result false, shows a long toast.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.HouseInfoBean
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.utils.AppUtils
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 已完成列表适配器
 */
class CompletedOrderAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_completed_order) {
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.let {
            helper.setText(R.id.appoint_service_date, item.actualBeginTime)
            val sourceTypeImg = helper.getView<AppCompatImageView>(R.id.order_status_image)
            // Only sourceType 1 and 2 set an icon; other values keep whatever image the recycled
            // view held.
            when (it.sourceType) {
                1 -> {
                    sourceTypeImg.setImageResource(R.mipmap.icon_grab_order_order)
                }
                2 -> {
                    sourceTypeImg.setImageResource(R.mipmap.icon_appoint_order)
                }
            }
            // A lookup runs on each bind; the row's earlier lookup is disposed first, so a late
            // reply cannot fill a recycled row with another order's address.
            (helper.itemView.getTag(R.id.room_area) as? Disposable)?.dispose()
            // subscribe returns the Disposable at once, and the reply is posted to the main thread
            // where this bind is running, so the tag is set before any reply can be handled.
            helper.itemView.setTag(R.id.room_area, RetrofitUtils.getRetrofitResourceService().getHouseInfo(it.houseId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resultObject: BaseModelV2<HouseInfoBean> ->
                        if (resultObject.result) {
                            // A successful reply with null data leaves the address, room and
                            // distance views unchanged.
                            if (resultObject.data != null) {
                                val houseInfoBean = resultObject.data
                                houseInfoBean?.let {
                                    // Each part from city down to homeNo is added with a trailing
                                    // dash when non-empty, then houseNo follows its 门牌号 label;
                                    // town C, street D and houseNo 12 yield "C-D-门牌号:12", and with
                                    // no houseNo the result is "C-D-".
                                    var address = ""
                                    if (!TextUtils.isEmpty(houseInfoBean.city)) {
                                        address += houseInfoBean.city + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.region)) {
                                        address += houseInfoBean.region + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.town)) {
                                        address += houseInfoBean.town + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.street)) {
                                        address += houseInfoBean.street + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.Community)) {
                                        address += houseInfoBean.Community + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.buildingNo)) {
                                        address += houseInfoBean.buildingNo + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.unitNo)) {
                                        address += houseInfoBean.unitNo + "-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.homeNo)) {
                                        address += houseInfoBean.homeNo + "-"
                                    }
                                    address = if (!TextUtils.isEmpty(houseInfoBean.houseNo)) {
                                        "${address}门牌号:${houseInfoBean.houseNo}"
                                    } else {
                                        address
                                    }
                                    helper.setText(R.id.room_area, address)
                                    helper.setText(R.id.address, houseInfoBean.address)
                                    // Stored user coordinates default to "0.0" when absent, so the
                                    // distance is then measured from 0,0.
                                    val longitudeStr = PreferencesUtils.getValue(
                                            "longitude", "0.0") as String
                                    val latitudeStr = PreferencesUtils.getValue(
                                            "latitude", "0.0") as String
                                    // The user's position goes first, longitude before latitude,
                                    // then the house's in the same order.
                                    helper.setText(R.id.distance, "距离您" + AppUtils.distance(
                                            longitudeStr.toDouble(), latitudeStr.toDouble(),
                                            houseInfoBean.longitude, houseInfoBean.latitude))
                                }
                            }
                        } else {
                            // The toast is the only effect; the address and distance views keep
                            // whatever text they already held.
                            Toast.makeText(helper.itemView.context, resultObject.msg, Toast.LENGTH_LONG).show()
                        }
                    }) { throwable ->
                        Toast.makeText(helper.itemView.context, throwable.message, Toast.LENGTH_LONG).show()
                    })
            // These come from the order and are set at once, so they show before the house lookup
            // completes.
            helper.setText(R.id.finish_time, it.estimatedEndTime)
            helper.setText(R.id.estimation_income, it.amount.toString())
        }
    }

}
