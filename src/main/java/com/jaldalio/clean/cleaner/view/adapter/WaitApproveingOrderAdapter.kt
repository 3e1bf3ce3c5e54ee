/*
 * Binds an order awaiting approval: the actual start time, status label, source icon, order
 * address, estimated end time and amount. It also starts a house lookup for the order's houseId.
 * When that reply succeeds, it fills in the composed house address, replaces the address text, and
 * shows the distance from the stored user location. The lookup's Disposable sits in the row view's
 * tag under the status image's id, so a rebind disposes the older lookup before starting another.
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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WaitApproveingOrderAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_list_wait_approveing_order){
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        if (item != null) {
            // Unlike the accept list, this row shows the actual start time, not the estimated one.
            helper.setText(R.id.appoint_service_date,item.actualBeginTime)
            when(item.orderStatus){
                1 ->   helper.setText(R.id.status, "已抢单")
                2 ->   helper.setText(R.id.status, "待接单")
                3 ->   helper.setText(R.id.status, "已确认")
                4 ->   helper.setText(R.id.status, "查房中")
                5 ->   helper.setText(R.id.status, "打扫中")
                6 ->   helper.setText(R.id.status, "待审核")
                7 ->   helper.setText(R.id.status, "驳回")
                8 ->   helper.setText(R.id.status, "已结束")
                9 ->   helper.setText(R.id.status, "已取消")
            }
            val status = helper.getView<AppCompatImageView>(R.id.order_status_image)
            when(item.sourceType){
                    1 ->    status.setImageResource(R.mipmap.icon_grab_order_order)
                    2 ->    status.setImageResource(R.mipmap.icon_appoint_order)
            }

            // A house lookup is started on every bind; the holder's previous lookup is
            // disposed first so an older reply cannot fill it.
            (helper.itemView.getTag(R.id.order_status_image) as? Disposable)?.dispose()
            // houseId goes through a string template, so a null id would be sent as the text
            // "null".
            val houseDisposable = RetrofitUtils.getRetrofitResourceService().getHouseInfo("${item.houseId}")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if(it.result){
                            if(it.data != null){
                                val houseInfoBean = it.data
                                if (houseInfoBean != null) {
                                    // Each non-empty part is appended with a trailing "-", and
                                    // houseNo goes last with a label prefix and no separator. For
                                    // example, city "A", region "B" and empty others give "A-B-".
                                    var address = ""
                                    if(!TextUtils.isEmpty(houseInfoBean.city)){
                                        address  +="${houseInfoBean.city}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.region)){
                                        address  +="${houseInfoBean.region}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.town)){
                                        address  +="${houseInfoBean.town}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.street)){
                                        address  +="${houseInfoBean.street}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.Community)){
                                        address +="${houseInfoBean.Community}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.buildingNo)){
                                        address +="${houseInfoBean.buildingNo}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.unitNo)){
                                        address +="${houseInfoBean.unitNo}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.homeNo)){
                                        address +="${houseInfoBean.homeNo}-"
                                    }
                                    if(!TextUtils.isEmpty(houseInfoBean.houseNo)){
                                        address +="门牌号:${houseInfoBean.houseNo}"
                                    }
                                    helper.setText(R.id.room_area, address)
                                    // This replaces the item.address set below, because this reply
                                    // is delivered on the main thread after the synchronous
                                    // setText has run.
                                    helper.setText(R.id.address, houseInfoBean.address)
                                    val longitude : String = PreferencesUtils.getValue("longitude","0.0") as String
                                    val latitude : String = PreferencesUtils.getValue("latitude","0.0") as String
                                    helper.setText(R.id.distance_from_you,"距离您"+ AppUtils.distance(longitude.toDouble(),latitude.toDouble(),houseInfoBean.longitude,houseInfoBean.latitude))
                                }
                            }
                        }else{
                            Toast.makeText(helper.itemView.context,it.msg, Toast.LENGTH_LONG).show()
                        }
                    },{
                        // A failed lookup only shows a toast, so the row keeps item.address and
                        // whatever room area and distance text it had.
                        Toast.makeText(helper.itemView.context,it.message,Toast.LENGTH_LONG).show()
                    })
            // The tag is stored after subscribing so the holder's next bind can dispose this
            // lookup.
            helper.itemView.setTag(R.id.order_status_image, houseDisposable)
            // This is the address shown until the house lookup succeeds.
            helper.setText(R.id.address, item.address)
            helper.setText(R.id.finish_time, item.estimatedEndTime)
            helper.setText(R.id.estimation_income, "${item.amount}")
        }
    }
}
