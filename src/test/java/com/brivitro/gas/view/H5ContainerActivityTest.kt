/*
 * Tests the page bridge of H5ContainerActivity. Each test hands the JSON a page would pass to
 * window.android.pdaNative straight to the registered JsApi, and reads every reply script from
 * RecordingWebView's list. Replies to JS_RECEIVER carry the message as a quoted JSON string, which
 * argumentOf unwraps. Native events are posted on the default EventBus and must either reach the
 * page or finish the activity.
 */
package com.brivitro.gas.view

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.brivitro.gas.RecordingWebView
import com.brivitro.gas.base.BaseWebViewActivity
import com.brivitro.gas.h5.JsApi
import com.brivitro.gas.h5.MessageType
import com.brivitro.gas.h5.NativeEvent
import com.brivitro.gas.h5.PDAToken
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow

/**
 * Jobs 4 to 10: the page's bridge messages and native events, through JsApi and EventBus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class H5ContainerActivityTest {
    /**
     * Created on first use, so a test can change system state such as the network before onCreate
     * runs.
     */
    private val activity by lazy { Robolectric.buildActivity(H5ContainerActivity::class.java).setup().get() }
    private val page by lazy { Shadow.extract<RecordingWebView>(activity.mWebView) }

    private fun sendFromPage(json: String) {
        (page.getJavascriptInterface(BaseWebViewActivity.JS_BRIDGE) as JsApi).pdaNative(json)
    }

    /** The JSON string that a script hands to the named page function. */
    private fun argumentOf(script: String, function: String): String {
        assertTrue(script, script.startsWith("$function("))
        // The argument is a JSON string literal, so parsing it yields the text the app sent:
        // pdaH5("{\"a\":1}") gives {"a":1}.
        return JSON.parse(script.removePrefix("$function(").removeSuffix(")")) as String
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun getPictureSendsEachPhotoScaledToFit800AsJpeg() {
        // getPicture must find these two photos in Pictures/SiteGas on external storage.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SiteGas")
        folder.mkdirs()
        // To fit 800, a 1600x1200 photo scales by 800/1600 to 800x600, and a 1000x2000 photo
        // scales by 800/2000 to 400x800.
        for ((i, size) in listOf(1600 to 1200, 1000 to 2000).withIndex()) {
            File(folder, "photo$i.jpg").outputStream().use {
                Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        sendFromPage("""{"function":"getPicture","param":{"config_max_count":2,"compress_quality":50}}""")
        assertEquals(50, activity.mCompressQuality)
        // Each photo arrives in a setPicture script of its own, whose param holds the JPEG in
        // Base64.
        val sizes = page.scripts.map { script ->
            val message = JSON.parseObject(argumentOf(script, BaseWebViewActivity.JS_RECEIVER))
            assertEquals("setPicture", message.getString("function"))
            val jpeg = Base64.decode(message.getJSONObject("param").getString("picture"), Base64.DEFAULT)
            // FF D8 is the JPEG start-of-image marker, so these checks prove that JPEG data is
            // sent.
            assertEquals(0xFF.toByte(), jpeg[0])
            assertEquals(0xD8.toByte(), jpeg[1])
            val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            bitmap.width to bitmap.height
        }
        // The sizes are compared as a set, since the order of the photos isn't fixed.
        assertEquals(setOf(800 to 600, 400 to 800), sizes.toSet())

        page.scripts.clear()
        sendFromPage("""{"function":"getPicture","param":{"config_max_count":1,"compress_quality":50}}""")
        // With config_max_count 1, only one of the two photos is sent.
        assertEquals(1, page.scripts.size)
    }

    @Test
    fun offlineShowsTheFailurePanelWithWifiSettings() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // There is no active network before the lazy activity is first touched on the next line,
        // so it starts offline.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        assertNull(page.lastLoadedUrl)
        assertTrue(activity.mRlNetworkFailure.isVisible)
        activity.mBtnWifiSetting.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun getSsoTokenHandsThePageTheDeviceToken() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setImei("860000000000001")
        sendFromPage("""{"function":"getSsoToken"}""")
        val message = JSON.parseObject(argumentOf(page.scripts.single(), BaseWebViewActivity.JS_RECEIVER))
        assertEquals("setSsoToken", message.getString("function"))
        // param is itself a JSON string, so it is parsed a second time into a PDAToken.
        val token = JSON.parseObject(message.getString("param"), PDAToken::class.java)
        assertEquals(PDAToken("860000000000001", android.os.Build.MANUFACTURER, android.os.Build.MODEL, "1.1.0"), token)

        // Android 10 and later refuse the IMEI to an ordinary app: the page still gets a token.
        page.scripts.clear()
        // Without the permission, the shadow's getImei throws a SecurityException; the reply must
        // still come, with an empty sn.
        shadowOf(telephony).setReadPhoneStatePermission(false)
        sendFromPage("""{"function":"getSsoToken"}""")
        val withoutImei = JSON.parseObject(argumentOf(page.scripts.single(), BaseWebViewActivity.JS_RECEIVER))
        assertEquals("", JSON.parseObject(withoutImei.getString("param"), PDAToken::class.java).sn)
    }

    @Test
    fun getStatusBarHeightAnswersTheNamedCallback() {
        sendFromPage("""{"function":"getStatusBarHeight","callback":"onHeight"}""")
        // The callback field names the page function, and the reply is the Height record as a JSON
        // string.
        val height = JSON.parseObject(argumentOf(page.scripts.single(), "onHeight")).getIntValue("height")
        assertEquals(24, height)
    }

    @Test
    fun messageWithoutFunctionGetsNoReply() {
        sendFromPage("""{"callback":"onHeight","param":{}}""")
        sendFromPage("not json")
        // Neither a message without a function nor text that isn't JSON may produce a script or
        // finish the activity.
        assertTrue(page.scripts.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun reloadReloadsAndCloseH5Finishes() {
        sendFromPage("""{"function":"reload"}""")
        // reloadInvocations counts the WebView's reload calls.
        assertEquals(1, page.reloadInvocations)
        assertFalse(activity.isFinishing)
        sendFromPage("""{"function":"closeH5"}""")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeH5EventFinishes() {
        // Touching activity here creates it, so that it is subscribed before the event is posted.
        assertFalse(activity.isFinishing)
        EventBus.getDefault().post(NativeEvent(MessageType.CLOSE_H5, ""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun callH5EventReachesThePage() {
        // This also creates the activity before the post, and it proves that setup sent the page
        // nothing.
        assertTrue(page.scripts.isEmpty())
        EventBus.getDefault().post(NativeEvent(MessageType.CALL_H5, """{"scan":"A1"}"""))
        // The payload string reaches the page unchanged through the receiving function.
        assertEquals("""{"scan":"A1"}""", argumentOf(page.scripts.last(), BaseWebViewActivity.JS_RECEIVER))
    }
}
