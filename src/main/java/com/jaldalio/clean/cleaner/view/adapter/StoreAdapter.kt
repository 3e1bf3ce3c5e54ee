/*
 * Binds each store row to its name and address, then asks the server whether the stored cleaner is
 * bound to that store and shows either the bind or the unbind button. The request runs on the io
 * scheduler and its reply is handled on the main thread. Its Disposable lives in the row view's
 * tag under the bind button's id, so each bind disposes the holder's older request before starting
 * a new one. Clicks on both buttons are registered as child clicks, for whoever handles the
 * adapter's child-click events.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldalio.clean.R
import com.jaldalio.clean.bean.StoreBean
import com.jaldalio.clean.utils.PreferencesUtils
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StoreAdapter : BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.item_list_store) {
    override fun convert(helper: BaseViewHolder, item: StoreBean?) {
        if (item != null) {
            helper.setText(R.id.et_store_name,item.name)
            helper.setText(R.id.et_member_store_region,item.address)
            // An empty cleaner_id is still sent when none is stored. A request still pending for a
            // recycled holder is disposed before the next one starts.
            (helper.itemView.getTag(R.id.btn_bind_member_store) as? Disposable)?.dispose()
            // The store id is sent as a string, and the reply's result flag decides between
            // updating the buttons and showing the server's message.
            val disposable = RetrofitUtils.getRetrofitService().checkBindStore(PreferencesUtils.getString("cleaner_id",""),item.id.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if(it.result){
                            // Both buttons are made visible before one is hidden, so a recycled
                            // holder never keeps the previous row's hidden button.
                            val btnBind = helper.getView<AppCompatTextView>(R.id.btn_bind_member_store)
                            btnBind.visibility = View.VISIBLE
                            val btnUnbind = helper.getView<AppCompatTextView>(R.id.btn_unbind_member_store)
                            btnUnbind.visibility = View.VISIBLE
                            // data == true: already bound, so only the unbind button stays
                            if(it.data !=null && it.data == true){
                                btnBind.visibility = View.GONE
                            }else{
                                btnUnbind.visibility = View.GONE
                            }
                        }else{
                            // On a false result the buttons keep whatever state the holder had
                            // before.
                            Toast.makeText(helper.itemView.context,it.msg, Toast.LENGTH_LONG).show()
                        }
                    },{
                        // A failed request is logged and its exception message is shown, with the
                        // buttons left unchanged.
                        Log.d("异常","${it.message}")
                        Toast.makeText(helper.itemView.context,it.message, Toast.LENGTH_LONG).show()
                    })
            // The tag is written after subscribing, so the next bind of this holder can find and
            // dispose this request.
            helper.itemView.setTag(R.id.btn_bind_member_store, disposable)
        }
        // These registrations sit outside the null check, so they run for every row, including a
        // null item.
        helper.addOnClickListener(R.id.btn_bind_member_store)
        helper.addOnClickListener(R.id.btn_unbind_member_store)
    }
}
