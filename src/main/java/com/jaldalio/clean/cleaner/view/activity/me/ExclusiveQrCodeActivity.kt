/*
 * Shows a QR code image loaded from a URL passed in the launching intent, and lets the user go
 * back, save the image or share it. startActivity in the companion puts the URL under the "QRCode"
 * extra, onCreate reads it into imageurl, and the save and share handlers later reload the image
 * from that field. Saving first checks storage permission: if it is missing, a confirmation dialog
 * comes first, then RxPermissions requests it and SaveNetPhotoUtils saves only on grant. Sharing
 * lazily creates one ShareDialog whose chosen type decides the first argument passed with a
 * Glide-decoded bitmap to WechatShareUtils.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.SaveNetPhotoUtils
import com.jaldalio.clean.utils.StatusBarUtil
import com.jaldalio.clean.utils.WechatShareUtils
import com.jaldalio.clean.view.ShareDialog
import com.jaldalio.clean.view.dialog.CustomDialog
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions

class ExclusiveQrCodeActivity : BaseActivity() {
    /**
     * Created on the first share click and kept, so later clicks show the same dialog instance.
     */
    private var dialog: ShareDialog? = null
    /**
     * Bound to this activity in onCreate; initRxPermissions is only reached from click handlers
     * registered after that, so it is always initialized there.
     */
    private lateinit var mRxPermissions: RxPermissions
    /**
     * Set once in onCreate from the intent extra and read by the save path and both share
     * branches.
     */
    lateinit var imageurl: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exclusive_qr_code)
        StatusBarUtil.setTransparentForWindow(this)
        //给顶部设置距离顶部状态栏的高度
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)


        mRxPermissions = RxPermissions(this)
        // Expects the extra written by startActivity; if the activity is started without it, the
        // !! throws a NullPointerException here.
        imageurl = intent?.getStringExtra("QRCode")!!
        Glide.with(this).load(imageurl).into(findViewById<ImageView>(R.id.image))


        // Registered last because every handler relies on imageurl and mRxPermissions being set
        // above.
        initClick()
    }


    /**
     * RxPermission请求权限
     */
    private fun initRxPermissions() {
        // With one permission requested, requestEach emits a single result per request, so the
        // subscriber either saves once or shows the refusal toast once.
        mRxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { permission ->
                    if (permission.granted) {
                        SaveNetPhotoUtils.savePhoto(this, imageurl) //保存图片

                    } else {
                        var toast = Toast.makeText(this, "权限被禁止！请打开权限，保存失败", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
    }

    /**
     * 值入点击监听
     */
    private fun initClick() {
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe { onBackPressed() }
        //保存二维码
        RxView.clicks(findViewById<TextView>(R.id.save_image)).subscribe {
            // When the permission is already held, the explanatory dialog is skipped and the
            // request path runs directly, where RxPermissions reports it as granted without
            // prompting.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                CustomDialog.Builder(this)
                        .apply {
                            setTitle_2("温馨提示！")
                            setMessage_2("应用需要获取手机的存储权限用来保存图片，请确认是否允许？")
                        }
                        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        ?.setPositiveButton("确认") { dialog, which ->
//                            设置权限
                            initRxPermissions()
                            // The request was started before this dismiss; its result arrives
                            // later through the subscriber in initRxPermissions.
                            dialog.dismiss()
                        }?.create()
                        ?.show()

            } else {
//                直接保存
                initRxPermissions()

            }


        }

        //分享
        RxView.clicks(findViewById<AppCompatImageView>(R.id.share)).subscribe {
            if (dialog == null) {
                // The lambda forwards whatever type the dialog reports to getShareType.
                dialog = ShareDialog(this) { type -> getShareType(type) }
            }
            dialog?.show()
        }
    }


    companion object {
        /**
         * 跳转界面
         *
         * @param context 上下文
         */
        fun startActivity(context: Context, QRCode: String) {
            val intent = Intent(context, ExclusiveQrCodeActivity::class.java)
            // The key must match the one read in onCreate, or the launched activity fails at the
            // !! there.
            intent.putExtra("QRCode",QRCode)
            context.startActivity(intent)
        }
    }


    /**
     * 微信分享
     */
    private fun getShareType(type: Int) {
        // Only 0 takes this branch; any other value, such as 1 or 2, falls through to the else
        // branch, which passes 1.
        if (type == 0) {
            // Glide decodes the same URL again as a Bitmap and calls onResourceReady on the main
            // thread; the share call is then moved onto a new thread.
            Glide.with(this)
                    .asBitmap()
                    .load(imageurl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            object : Thread() {
                                override fun run() {
                                    WechatShareUtils.shareImg(0, resource, "YOUR_WECHAT_APP_ID")
                                }
                            }.start()
                        }


                    })

        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(imageurl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            object : Thread() {
                                override fun run() {
                                    // The first argument is the only difference from the branch
                                    // above.
                                    WechatShareUtils.shareImg(1, resource, "YOUR_WECHAT_APP_ID")
                                }
                            }.start()
                        }

                    })


        }
    }
}
