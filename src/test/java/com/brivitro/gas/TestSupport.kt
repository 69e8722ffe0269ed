package com.brivitro.gas

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Runs the main looper until the work of the app's own threads (Timer, IntentService, update
 * checks and downloads) has arrived and the condition holds.
 */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition() || System.currentTimeMillis() > end) break
        Thread.sleep(10)
    }
    assertTrue("condition not reached in $timeoutMs ms", condition())
}

/**
 * Keeps every script the app hands the page, not only the last one.
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }
}
