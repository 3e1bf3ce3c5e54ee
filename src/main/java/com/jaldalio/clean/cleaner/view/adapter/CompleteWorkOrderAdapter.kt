/*
 * Binds rows for orders still to be finished: the start time, a source icon, the remark, the
 * expected income and a restart button whose click goes to the adapter's child-click listener. The
 * address and distance are not in OrderInfoBean. Each bind therefore requests the house record on
 * an IO thread and fills the row on the main thread when the reply arrives. The row is tagged with
 * its houseId before the request, and a reply writes to the row only while the tag still matches.
 * A failed request, or a reply with result false, shows a long toast.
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
import io.reactivex.schedulers.Schedulers

/**
 * 未完成服务列表适配器.
 */
class CompleteWorkOrderAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_complete_work_order) {
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean) {
        helper.setText(R.id.appoint_service_date,item.actualBeginTime)
        // sourceType 1 and 2 pick different icons; any other value leaves the image unchanged, so
        // a recycled row keeps the last order's icon.
        if (item.sourceType==1){
            val sourceTypeImg = helper.getView<AppCompatImageView>(R.id.order_status_image)
            sourceTypeImg.setImageResource(R.mipmap.icon_grab_order_order)
        }else if (item.sourceType==2){
            val sourceTypeImg = helper.getView<AppCompatImageView>(R.id.order_status_image)
            sourceTypeImg.setImageResource(R.mipmap.icon_appoint_order)
        }
        // A house lookup is fired on every bind; the row is tagged with its house so a reply
        // that arrives after the view is recycled for another house leaves the row's data alone.
        helper.itemView.setTag(R.id.room_area, item.houseId)
        RetrofitUtils.getRetrofitResourceService().getHouseInfo(item.houseId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultObject: BaseModelV2<HouseInfoBean> ->
                    if (resultObject.result) {
                        // The tag check compares houseId only, so two orders for the same house
                        // accept each other's reply, which carries the same data.
                        if (resultObject.data != null && helper.itemView.getTag(R.id.room_area) == item.houseId) {
                            val houseInfoBean = resultObject.data
                            houseInfoBean?.let {
                                // Each non-empty part gets a trailing dash; city A, region B and
                                // houseNo 5 give "A-B-门牌号:5", and with no houseNo the text ends in
                                // a dash, as in "A-B-".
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
                                helper.setText(R.id.room_area,address)
                                helper.setText(R.id.address,houseInfoBean.address)
                                // The user's stored coordinates are read as strings that default
                                // to "0.0" and are then parsed, so with none saved the distance is
                                // measured from 0,0.
                                val longitudeStr = PreferencesUtils.getValue(
                                        "longitude", "0.0") as String
                                val latitudeStr = PreferencesUtils.getValue(
                                        "latitude", "0.0") as String
                                // AppUtils.distance takes the user's longitude and latitude first,
                                // then the house's in the same order.
                                helper.setText(R.id.distance,"距离您"+AppUtils.distance(
                                        longitudeStr.toDouble(), latitudeStr.toDouble(),
                                        houseInfoBean.longitude, houseInfoBean.latitude))
                            }
                        }
                    } else {
                        // For result false the server's message is shown; a true result with null
                        // data changes nothing.
                        Toast.makeText(helper.itemView.context, resultObject.msg, Toast.LENGTH_LONG).show()
                    }
                }) { throwable ->
                    Toast.makeText(helper.itemView.context, throwable.message, Toast.LENGTH_LONG).show()
                }
        // These fields come from the order itself and are set at once, before the house reply
        // arrives.
        helper.setText(R.id.remark,item.remark)
        helper.setText(R.id.estimation_income,item.amount.toString())
        helper.addOnClickListener(R.id.btn_re_start_order)
    }
}
