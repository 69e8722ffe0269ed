/*
 * Lets WebView JavaScript call pdaNative; each call is logged and posted on EventBus as an ALL
 * event.
 */
package com.brivitro.gas.h5

import android.util.Log
import android.webkit.JavascriptInterface
import org.greenrobot.eventbus.EventBus

class JsApi() {
    @JavascriptInterface
    fun pdaNative(args: Any) {
        Log.e("JsApi", args.toString())
        EventBus.getDefault().post(NativeEvent(MessageType.ALL, args))
    }
}
