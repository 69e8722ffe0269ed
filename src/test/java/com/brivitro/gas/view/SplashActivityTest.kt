package com.brivitro.gas.view

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * Job 3: a refused permission, whether Android may ask again or not, brings the warning.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun refuseCamera(mayAskAgain: Boolean): Pair<SplashActivity, AlertDialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val request = shadowOf(splash).lastRequestedPermission
        shadowOf(splash).nextStartedActivity
        shadowOf(splash.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, mayAskAgain)
        val results = IntArray(request.requestedPermissions.size)
        results[request.requestedPermissions.indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED
        splash.onRequestPermissionsResult(100, request.requestedPermissions, results)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        return splash to dialog
    }

    @Test
    fun deniedWarningOpensThisAppsSettings() {
        val (splash, dialog) = refuseCamera(mayAskAgain = true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.brivitro.gas", settings.dataString)
    }

    @Test
    fun neverAskAgainWarningEndsTheProcess() {
        val (_, dialog) = refuseCamera(mayAskAgain = false)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
