/*
 * Binds each OrderInfoBean of the waiting-to-start list to one row of item_list_wait_start_order.
 * convert first fills the views that come from the order itself, then starts an asynchronous house
 * lookup by houseId. When the result arrives on the main thread, it fills the address breakdown,
 * full address and distance views. The houseId is stored as a tag on itemView, so a late result
 * can check that the row still shows that house. The lock password line is shown only while its
 * end time has not passed, and two buttons forward taps to the adapter's child-click listener.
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
class WaitStartOrderAdapter : BaseQuickAdapter<OrderInfoBean,BaseViewHolder>(R.layout.item_list_wait_start_order) {
    /**
     * Runs for each bound position, including reused rows, so every order-dependent view has to be
     * set on each call; a null item leaves the row as it was.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoBean?) {
        item?.run {
            helper.setText(R.id.appoint_service_date, this.actualBeginTime)
            // orderStatus values 1 to 9 each pick a fixed label; any other value sets no text, so
            // a reused row keeps the label of its previous order.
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
            // Only sourceType 1 and 2 set an icon; other values keep the image the row already
            // had.
            when(this.sourceType){
                1->logo.setImageResource(R.mipmap.icon_grab_order_order)
                2->logo.setImageResource(R.mipmap.icon_appoint_order)
            }

            //获取房屋信息
            helper.itemView.setTag(R.id.room_area, houseId)
            // The request runs on an IO thread and both callbacks run on the main thread, so they
            // can update views; if getHouseInfo returns null, the safe calls make no request.
            RetrofitUtils.retrofitResourceService.getHouseInfo("${this.houseId}")
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    {
                        // The house lookup finishes after this method returns, so a result whose
                        // row now holds an order of another house is ignored.
                        if (helper.itemView.getTag(R.id.room_area) != houseId) return@subscribe
                        if (it.result){
                            if (it.data!=null){
                                val houseInfoBean=it.data
                                houseInfoBean?.run {
                                    // Non-empty parts are joined in order, each followed by "-",
                                    // and houseNo gets a label prefix with no dash after it. For
                                    // example, city "A", region "B" and houseNo "12" give
                                    // "A-B-门牌号:12", while city "A" alone gives "A-".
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
                            // A response with result false shows the server's msg; a failed
                            // request shows the throwable's message in the error callback below.
                            Toast.makeText(helper.itemView.context,it.msg,Toast.LENGTH_LONG).show()
                        }
                    }
                ) {
                    Toast.makeText(helper.itemView.context,it.message,Toast.LENGTH_LONG).show()
                }

            var pwd = "保洁密码【${this.lockPassword}】"
            // Hidden first so a reused row never shows the previous order's password before the
            // end-time check decides.
            helper.setVisible(R.id.lockpassword,false)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            if (this.passwordEndTime!=null){
                val currentDateTime = LocalDateTime.now()
                helper.setText(R.id.lockpassword, "$pwd" +
                        "${"到期时间"}${this.passwordEndTime}")
                // passwordEndTime must match yyyy-MM-dd HH:mm:ss, or parse throws. The count is
                // whole minutes from the end time to now: with end 10:00:00, now 10:00:30 gives 0
                // and the password stays shown, while now 10:01:00 gives 1 and hides it.
                val duration = Duration.between(LocalDateTime.parse(this.passwordEndTime,formatter), currentDateTime).toMinutes()
                if (duration > 0){
                    helper.setVisible(R.id.lockpassword,false)
                }else{
                    helper.setVisible(R.id.lockpassword,true)
                }
            }else{
                helper.setVisible(R.id.lockpassword,false)
            }
            helper.setText(R.id.finish_time,this.estimatedEndTime)
            // Registered ids reach the adapter's child-click listener together with the position,
            // so the listener can tell the two buttons apart by view id.
            helper.addOnClickListener(R.id.btn_add_order_compensation)
            helper.setText(R.id.estimation_income,this.amount.toString())
            helper.addOnClickListener(R.id.btn_start_order)
        }
    }
}
