/*
 * Runs a WebView-based activity. onCreate sets up the main WebView, checks connectivity, and then
 * either loads the fixed portal URL or shows an error dialog. UrlLoadingClient lets http/https
 * pages load in place and turns other schemes into intents for other apps, falling back to
 * browser_fallback_url or a toast. WindowChromeClient creates invisible WebViews for page-opened
 * windows. The webViews list holds popup views, which back presses and window closes detach from
 * the wrapView container before the main view is affected.
 */
package com.talvolin.b2c

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import app.layout.ActivityHelper
import app.layout.DialogKeyListener
import app.layout.PopupChromeClient
import app.layout.ViewIds
import java.net.URISyntaxException

class Bower : Activity() {
    val webViews = mutableListOf<WebView>()
    private val url = "https://portal.example"
    private val webSchemes = arrayOf("http", "https")

    /**
     * Multiple-window support together with automatic window opening is what makes pages trigger
     * onCreateWindow. The default chrome client is a fresh WindowChromeClient, so every configured
     * view can spawn further popups.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(
        target: WebView, urlClient: UrlLoadingClient,
        chromeClient: WindowChromeClient = WindowChromeClient()) {
        target.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        target.webViewClient = urlClient
        target.webChromeClient = chromeClient
    }

    override fun onBackPressed() {
        // Popups take priority. The first entry in webViews goes back through its own history, and
        // once it has none it is detached from wrapView and dropped from the list. Only when no
        // popup remains does the main WebView go back, and after that the root handler runs.
        val firstWebView: WebView? = webViews.firstOrNull()
        if (null != firstWebView) {
            if (firstWebView.canGoBack()) {
                firstWebView.goBack()
            } else {
                findViewById<FrameLayout>(ViewIds.wrapView).removeView(firstWebView)
                webViews.remove(firstWebView)
            }
        } else {
            if (findViewById<WebView>(ViewIds.webView).canGoBack()) {
                findViewById<WebView>(ViewIds.webView).goBack()
            } else {
                ActivityHelper.onRootBackPressed()
            }
        }
    }

    // 当intent含有http(s)的`browser_fallback_url`时, 调用`WebView.loadUrl`来处理回退
    private fun loadFallbackUrl(webView: WebView, intent: Intent): Boolean {
        val extra = intent.getStringExtra("browser_fallback_url")
        return if (null != extra && Uri.parse(extra).scheme?.lowercase() in webSchemes) {
            webView.loadUrl(extra)
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val activityHelper = ActivityHelper(this)

        val webView = findViewById<WebView>(ViewIds.webView)
        // ActivityHelper is passed where a UrlLoadingClient is expected, so it serves as the main
        // view's URL-loading client.
        setupWebView(webView, activityHelper)
        // On API 23+, the active network must report both the INTERNET and VALIDATED capabilities.
        // No active network or no capabilities yields false. Older versions accept any active
        // network info.
        val isConnected = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getNetworkCapabilities(this.activeNetwork)?.let {
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) and
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } ?: false
            } else {
                this.activeNetworkInfo != null
            }
        }
        if (isConnected) {
            webView.loadUrl(url) // 这里导入一个网站，WEBVIEW的加载就是从这里开始的
        } else {
            AlertDialog.Builder(this)
                .apply {
                    setOnKeyListener(DialogKeyListener(this@Bower))
                    setTitle("错误")
                    setMessage("没有网络连接，请检查网络设置")
                    // DialogButtonListener tells the two buttons apart by the ids 0 and 1.
                    setNegativeButton("退出", DialogButtonListener(0, this@Bower))
                    setNeutralButton("网络设置", DialogButtonListener(1, this@Bower))
                }
                .create().show()
        }
    }

    /**
     * 拦截页面请求控制类
     */
    open inner class UrlLoadingClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            webSchemes.apply schemes@{
                // The scheme match is exact-case. Returning false lets the WebView load http/https
                // itself.
                val index = this@schemes.indexOf(request.url.scheme)
                if (index >= 0) {
                    return false
                }

                // Any other scheme is parsed as an intent URI. A malformed URI returns true, which
                // drops the navigation.
                val intent: Intent = try {
                    Intent.parseUri(
                        request.url.toString(),
                        Intent.URI_INTENT_SCHEME
                    )
                } catch (e: URISyntaxException) {
                    return true
                }
                // Adding BROWSABLE and clearing component and selector limit resolution to
                // activities that accept browsable links, instead of a target named inside the
                // URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // If an activity resolves, the intent is handed off. Otherwise the fallback URL is
                // tried in the same view, with a toast if there is none. Every path returns true.
                if (null != intent.resolveActivity(packageManager)) {
                    startActivity(intent)
                    return true
                }
                if (!loadFallbackUrl(view, intent)) {
                    Toast.makeText(
                        this@Bower.applicationContext,
                        "找不到打开该类型资源的APP.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return true
            }
        }
    }

    inner class WindowChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
        ): Boolean {
            // The popup view is full-size but invisible, and it is not added to any layout here.
            val targetWebView = WebView(this@Bower).apply {
                visibility = View.INVISIBLE
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            setupWebView(targetWebView, PopupChromeClient(this, targetWebView))

            (resultMsg.obj as WebView.WebViewTransport).webView = targetWebView
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(webView: WebView) {
            super.onCloseWindow(webView)
            // Called when a page closes its window. It detaches the view and removes it from the
            // list, the same way the back-press path does.
            findViewById<FrameLayout>(ViewIds.wrapView).removeView(webView)
            webViews.remove(webView)
        }
    }
}
