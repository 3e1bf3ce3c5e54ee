/*
 * Shows a web page in a WebView under a toolbar whose title comes from the launching intent. The
 * toolbar's back icon and the system back key both go through onBackPressed, which steps back
 * through the page history before it leaves the screen.
 */
package com.jaldalio.clean.cleaner.view.activity.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.jaldalio.clean.R
import com.jaldalio.clean.base.BaseActivity
import com.jaldalio.clean.utils.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView

/**
 * H5 页面：标题取 "title"，地址取 "url"
 */
class WebViewActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setPaddingTop(this, findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.setDarkMode(this)
        findViewById<AppCompatTextView>(R.id.title).text = intent.getStringExtra("title")
        RxView.clicks(findViewById<AppCompatImageView>(R.id.icon_back)).subscribe {
            onBackPressed()
        }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // A WebViewClient makes links open inside this WebView instead of handing them to another
        // app.
        webView.webViewClient = WebViewClient()
        // A missing "url" extra loads an empty address instead of passing null.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.web_view)
        // Only when the WebView has no earlier page does back close the activity.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
