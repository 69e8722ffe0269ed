package com.brivitro.gas.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.alibaba.fastjson.JSON
import com.brivitro.gas.R
import com.brivitro.gas.h5.JsApi
import com.brivitro.gas.h5.MessageContent

/**
 * Shows activity_container: the H5 page's WebView and the offline panel. The page reaches the app
 * through window.[JS_BRIDGE].pdaNative(json); the app answers through the page's [JS_RECEIVER].
 */
open class BaseWebViewActivity : BaseActivity() {
    protected val TAG: String = javaClass.simpleName
    lateinit var mWebView: WebView
    lateinit var mRlNetworkFailure: View
    lateinit var mBtnWifiSetting: Button
    lateinit var mTest: Button

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        mWebView = findViewById(R.id.webView)
        mRlNetworkFailure = findViewById(R.id.rl_network_failure)
        mBtnWifiSetting = findViewById(R.id.btn_wifi_setting)
        mTest = findViewById(R.id.btn_photo)
        mWebView.settings.javaScriptEnabled = true
        mWebView.addJavascriptInterface(JsApi(), JS_BRIDGE)
    }

    /**
     * Hands the page the message, as a JSON string, through its receiving function.
     */
    fun callJs(message: String) {
        evaluate("$JS_RECEIVER(${JSON.toJSONString(message)})")
    }

    fun callJs(messageContent: MessageContent) {
        callJs(JSON.toJSONString(messageContent))
    }

    /**
     * Calls the page function that the message names with the JSON string of its param.
     */
    fun callJsStatic(messageContent: MessageContent) {
        evaluate("${messageContent.function}(${JSON.toJSONString(JSON.toJSONString(messageContent.param))})")
    }

    private fun evaluate(script: String) {
        runOnUiThread { mWebView.evaluateJavascript(script, null) }
    }

    companion object {
        const val JS_BRIDGE = "android"
        const val JS_RECEIVER = "pdaH5"
    }
}
