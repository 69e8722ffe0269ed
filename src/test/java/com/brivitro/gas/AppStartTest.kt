/*
 * Runs the app's start in Robolectric from the manifest onward: the application and its folders,
 * the InitService it queued, which must configure the version manager, then the launcher
 * activity's permission request. After every permission is granted, the splash must start
 * H5ContainerActivity and finish. That screen must then load its page with JavaScript and the
 * bridge turned on.
 */
package com.brivitro.gas

import android.app.Activity
import android.os.Environment
import androidx.core.view.isVisible
import com.brivitro.gas.base.BaseWebViewActivity
import com.brivitro.gas.h5.JsApi
import com.brivitro.gas.init.InitService
import com.brivitro.gas.utils.FileCenter
import com.brivitro.gas.view.H5ContainerActivity
import com.brivitro.version.manager.VersionManager
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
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

/**
 * The app's start as Android runs it (README: the start command): MyApplication from the
 * manifest, the started InitService, the launcher activity, the six permissions allowed, and the
 * H5 screen the splash starts 2 s later. Jobs 1, 2 and 4.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsLikeAndroid() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        assertTrue(app is MyApplication)
        for (folder in listOf(FileCenter.downloadPath, FileCenter.exportBuiltinPath,
                FileCenter.exportDeliveryPath, FileCenter.imageCachePath)) {
            assertTrue(folder, File(folder).isDirectory)
        }
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())

        // Robolectric only records started services, so the test takes the intent the application
        // queued and creates InitService and calls its onStartCommand by hand.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(InitService::class.java.name, serviceIntent.component!!.className)
        Robolectric.buildService(InitService::class.java, serviceIntent).create().startCommand(0, 1)
        val apkFolder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        // The configuration arrives off the main thread, so idleUntil polls until its APK folder
        // is the app's external Downloads folder.
        idleUntil { VersionManager.getInstance().config?.apkFileSavePath == apkFolder }
        assertEquals("ZTO_GAS", VersionManager.getInstance().config!!.appKey)
        println("InitService: version manager configured, APK folder $apkFolder")

        // The launcher is read from the manifest's launch intent, so the test follows whatever
        // activity the manifest declares.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        println("launcher activity: ${splash.javaClass.simpleName}")
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(100, request.requestCode)
        assertEquals(6, request.requestedPermissions.size)
        // the system's permission screen; the user taps Allow
        shadowOf(splash).nextStartedActivity
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // IntArray(6) holds six zeros and PERMISSION_GRANTED is 0, so all six permissions are
        // reported granted.
        splash.onRequestPermissionsResult(100, request.requestedPermissions, IntArray(6))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The H5 screen is started some time after the grant, so nothing is queued at once, and
        // the wait allows up to 4000 ms.
        idleUntil(4000) { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(H5ContainerActivity::class.java.name, next.component!!.className)
        val h5 = Robolectric.buildActivity(H5ContainerActivity::class.java, next).setup().get()
        // With Robolectric's default connected network the page URL is loaded and the offline
        // panel stays hidden.
        val loaded = shadowOf(h5.mWebView).lastLoadedUrl
        println("reached ${h5.javaClass.simpleName}; the WebView loaded $loaded")
        assertEquals("https://app-h5.example/#/", loaded)
        assertFalse(h5.mRlNetworkFailure.isVisible)
        assertTrue(h5.mWebView.settings.javaScriptEnabled)
        assertTrue(shadowOf(h5.mWebView).getJavascriptInterface(BaseWebViewActivity.JS_BRIDGE) is JsApi)
    }
}
