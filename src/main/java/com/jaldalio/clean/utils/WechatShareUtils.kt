/*
 * Builds a WeChat image message from a bitmap, adds a square JPEG thumbnail, and sends it through
 * an API object that is created and registered with the given app id on every call.
 */
package com.jaldalio.clean.utils

import android.graphics.Bitmap
import com.jaldalio.clean.AppContextHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * Shares a picture through WeChat.
 */
object WechatShareUtils {
    private const val THUMB_SIZE = 150

    /** scene 0: to a WeChat friend, otherwise to Moments. */
    fun shareImg(scene: Int, bitmap: Bitmap, appId: String) {
        val api = WXAPIFactory.createWXAPI(AppContextHelper.mContext, appId, true)
        api.registerApp(appId)
        val message = WXMediaMessage(WXImageObject(bitmap))
        // The bitmap is scaled to 150x150 whatever its aspect ratio, so a non-square picture is
        // stretched in the thumbnail.
        val thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        message.thumbData = ByteArrayOutputStream().use {
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, it)
            it.toByteArray()
        }
        val request = SendMessageToWX.Req()
        // A millisecond timestamp makes a distinct transaction string for each share request.
        request.transaction = "img" + System.currentTimeMillis()
        request.message = message
        // Any scene other than 0, not only 1, goes to the timeline.
        request.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(request)
    }
}
