/*
 * Binds each OrderInfoBean of the waiting-to-submit list to a row of item_list_wait_submit_order.
 * convert fills the order's own fields synchronously. An asynchronous house lookup keyed by
 * houseId then fills the address breakdown, full address and distance on the main thread, guarded
 * by the houseId tag on itemView. The lock password line and the set-password button are decided
 * together from passwordEndTime: the button appears when the end time is missing or has passed.
 * Three buttons forward taps to the adapter's child-click listener.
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

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 订单列表Adapter
 */
class WaitSubmitOrderAdapter : BaseQuickAdapter<OrderInfoBean,BaseViewHolder>(R.layout.item_list_wait_submit_order) {
    /**
     * Runs for each bound position, including reused rows, so each view is set on every call; a
     * null item leaves the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.run {
            helper.setText(R.id.space_between_order_begin_time,this.actualBeginTime)

            // Values 1 to 9 pick a fixed label; any other orderStatus sets no text, so a reused
            // row keeps its earlier label.
            when(this.orderStatus){
                1-> helper.setText(R.id.wait_start_order_type,"已抢单")
                2-> helper.setText(R.id.wait_start_order_type,"待接单")
                3-> helper.setText(R.id.wait_start_order_type,"已确认")
                4-> helper.setText(R.id.wait_start_order_type,"查房中")
                5-> helper.setText(R.id.wait_start_order_type,"打扫中")
                6-> helper.setText(R.id.wait_start_order_type,"待审核")
                7-> helper.setText(R.id.wait_start_order_type,"驳回")
                8-> helper.setText(R.id.wait_start_order_type,"已结束")
                9-> helper.setText(R.id.wait_start_order_type,"已取消")
            }

            val logo=helper.getView<AppCompatImageView>(R.id.order_status_image)
            // Only sourceType 1 and 2 set an icon; other values leave the previous image in place.
            when(this.sourceType){
                1->logo.setImageResource(R.mipmap.icon_grab_order_order)
                2->logo.setImageResource(R.mipmap.icon_appoint_order)
            }

            //获取房屋信息
            helper.itemView.setTag(R.id.room_area, houseId)
            // The request runs on an IO thread and its callbacks run on the main thread; if
            // getHouseInfo returns null, no request is made and the house views keep their earlier
            // text.
            RetrofitUtils.retrofitResourceService.getHouseInfo("${this.houseId}")
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    {
                        // This callback runs after binding and is ignored once the row has been
                        // rebound to an order of another house; it also sets area, which is
                        // normally overwritten first by the synchronous assignment further down.
                        if (helper.itemView.getTag(R.id.room_area) != houseId) return@subscribe
                        if (it.result){
                            if (it.data!=null){
                                val houseInfoBean=it.data
                                houseInfoBean?.run {
                                    // Example: region "B", unitNo "3" and houseNo "12" give
                                    // "B-3-门牌号:12"; without a houseNo the text ends in "-".
                                    var room=""
                                    if (!TextUtils.isEmpty(houseInfoBean.city)){
                                        room="${houseInfoBean.city}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.region)){
                                        room +="${houseInfoBean.region}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.town)){
                                        room +="${houseInfoBean.town}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.street)){
                                        room +="${houseInfoBean.street}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.buildingNo)){
                                        room +="${houseInfoBean.buildingNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.unitNo)){
                                        room +="${houseInfoBean.unitNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.homeNo)){
                                        room +="${houseInfoBean.homeNo}-"
                                    }
                                    if (!TextUtils.isEmpty(houseInfoBean.houseNo)){
                                        room +="门牌号:${houseInfoBean.houseNo}"
                                    }
                                    helper.setText(R.id.room_area,room)
                                    helper.setText(R.id.area, houseInfoBean.address)
                                    //计算地址距离
                                    val longitude=PreferencesUtils.getValue("longitude","0.0") as String
                                    val latitude=PreferencesUtils.getValue("latitude","0.0") as String
                                    val distance=AppUtils.distance(longitude.toDouble(),latitude.toDouble(),houseInfoBean.longitude,houseInfoBean.latitude)
                                    helper.setText(R.id.distance, "距离您$distance")
                                }
                            }
                        }else{
                            // Result false shows the server's msg; the error callback below shows
                            // the throwable's message.
                            Toast.makeText(helper.itemView.context,it.msg,Toast.LENGTH_LONG).show()
                        }
                    }
                ) {
                    Toast.makeText(helper.itemView.context,it.message,Toast.LENGTH_LONG).show()
                }

            // Set synchronously, so the order's own address shows until a matching house result
            // replaces it.
            helper.setText(R.id.area,this.address)
            helper.setText(R.id.finish_time,this.estimatedEndTime)
            helper.setText(R.id.estimation_income,this.amount.toString())
            // Hidden first so a reused row does not keep the button from its previous order; only
            // the expired and missing end-time branches show it again.
            helper.setVisible(R.id.btn_set_lock_password,false)
            var pwd = "保洁密码【${this.lockPassword}】"
            helper.setVisible(R.id.lockpassword,false)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            if (this.passwordEndTime!=null){
                val currentDateTime = LocalDateTime.now()
                helper.setText(R.id.lockpassword, "$pwd" +
                        "${"到期时间"}${this.passwordEndTime}")
                // passwordEndTime must follow yyyy-MM-dd HH:mm:ss, or parse throws. The count is
                // whole minutes from the end time to now: with end 10:00:00, now 10:00:59 gives 0
                // and keeps the password shown, while now 10:01:00 gives 1, hiding it and offering
                // the set-password button.
                val duration = Duration.between(LocalDateTime.parse(this.passwordEndTime,formatter), currentDateTime).toMinutes()
                if (duration > 0){
                    helper.setVisible(R.id.lockpassword,false)
                    helper.setVisible(R.id.btn_set_lock_password,true)
                }else{
                    helper.setVisible(R.id.lockpassword,true)
                }
            }else{
                // With no end time there is no password to show, so only the set-password button
                // is offered.
                helper.setVisible(R.id.lockpassword,false)
                helper.setVisible(R.id.btn_set_lock_password,true)
            }
            // Each registered id reaches the adapter's child-click listener with the position, so
            // the listener can tell the three buttons apart by view id.
            helper.addOnClickListener(R.id.btn_add_order_clean_project)
            helper.addOnClickListener(R.id.btn_submit_order)
            helper.addOnClickListener(R.id.btn_set_lock_password)
        }
    }
}
