/*
 * All settings live in one object, so values set for one update stay for the next unless they are
 * set again. Calls need this order: init with a live Context, then the setters on getInstance,
 * then update, which reads everything at that moment. update wires the buttons from the force flag
 * before showing the dialog.
 */
package com.jaldalio.clean.update.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.jaldalio.clean.R
import com.jaldalio.clean.update.listener.OnInitUiListener
import com.jaldalio.clean.update.model.UiConfig
import com.jaldalio.clean.update.model.UpdateConfig
import java.lang.ref.WeakReference

/**
 * The app's update dialog. init(context) names the screen to show it on; getInstance() is then
 * given the apk url, title, content, settings and layout, and update() shows the dialog: title and
 * content in tv_update_title / tv_update_content, then the OnInitUiListener fills the view as it
 * likes. btn_update_sure opens the apk url for download; a forced update has no btn_update_cancel
 * and cannot be dismissed.
 */
object UpdateAppUtils {
    /**
     * A weak reference, so holding the screen here does not keep it alive; update does nothing
     * once it is gone or if init was never called.
     */
    private var contextRef: WeakReference<Context>? = null
    private var apkUrl = ""
    private var updateTitle = ""
    private var updateContent = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig("CUSTOM", R.layout.view_update_dialog_custom)
    private var onInitUiListener: OnInitUiListener? = null

    fun init(context: Context) {
        contextRef = WeakReference(context)
    }

    /**
     * Returns the object itself; every setter returns it too, so the calls chain.
     */
    fun getInstance() = this

    fun apkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }

    fun updateTitle(updateTitle: String) = apply { this.updateTitle = updateTitle }

    fun updateContent(updateContent: String) = apply { this.updateContent = updateContent }

    fun updateConfig(updateConfig: UpdateConfig) = apply { this.updateConfig = updateConfig }

    fun uiConfig(uiConfig: UiConfig) = apply { this.uiConfig = uiConfig }

    fun setOnInitUiListener(onInitUiListener: OnInitUiListener) = apply { this.onInitUiListener = onInitUiListener }

    fun update() {
        val context = contextRef?.get() ?: return
        val view = LayoutInflater.from(context)
            .inflate(uiConfig.customLayoutId ?: R.layout.view_update_dialog_custom, null)
        // The ?. lookups let a custom layout that lacks an id just skip that part.
        view.findViewById<TextView>(R.id.tv_update_title)?.text = updateTitle
        view.findViewById<TextView>(R.id.tv_update_content)?.text = updateContent
        // Runs after the texts are set, so the listener's changes win over them.
        onInitUiListener?.onInitUpdateUi(view, updateConfig, uiConfig)

        val force = updateConfig.isForce
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // When forced, the back key and outside touches no longer close the dialog.
        dialog.setCancelable(!force)
        view.findViewById<View>(R.id.btn_update_cancel)?.apply {
            visibility = if (force) View.GONE else View.VISIBLE
            setOnClickListener { dialog.dismiss() }
        }
        // The url is copied now, so a later apkUrl call does not change what an open dialog
        // downloads.
        val url = apkUrl
        view.findViewById<View>(R.id.btn_update_sure)?.setOnClickListener {
            // ACTION_VIEW hands the url to a browser or another app, which downloads the apk.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // A forced dialog stays up after the browser opens, so the user still faces it on
            // return.
            if (!force) dialog.dismiss()
        }
        dialog.show()
    }
}
