/*
 * Tests the splash's warning after the camera permission is refused. The dialog can't be
 * cancelled. Its positive button opens this app's details in Settings, and the splash goes on once
 * the permissions are granted there. In the never-ask-again case, its negative button kills the
 * process.
 */
package com.brivitro.gas.view

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.brivitro.gas.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * Job 3: a refused permission, whether Android may ask again or not, brings the warning.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Denies only CAMERA; the rationale flag decides whether MPermission treats the refusal as
     * denied or as never ask again.
     */
    private fun refuseCamera(mayAskAgain: Boolean): Pair<ActivityController<SplashActivity>, AlertDialog> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        val request = shadowOf(splash).lastRequestedPermission
        // Drops the permission screen's intent, so the next started activity read later is the
        // settings one.
        shadowOf(splash).nextStartedActivity
        shadowOf(splash.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, mayAskAgain)
        val results = IntArray(request.requestedPermissions.size)
        // Every other slot stays 0, which is PERMISSION_GRANTED, and the camera's slot gets
        // PERMISSION_DENIED, which is -1.
        results[request.requestedPermissions.indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED
        splash.onRequestPermissionsResult(100, request.requestedPermissions, results)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        return controller to dialog
    }

    @Test
    fun deniedWarningOpensThisAppsSettingsAndGoesOnOnceGranted() {
        val (controller, dialog) = refuseCamera(mayAskAgain = true)
        val splash = controller.get()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.brivitro.gas", settings.dataString)

        // Granted in the settings: back in the app, the splash goes on to the H5 screen.
        shadowOf(splash.application).grantPermissions(*shadowOf(splash).lastRequestedPermission.requestedPermissions)
        // Walks the lifecycle back to resume, as returning from Settings does; the splash must
        // then start the H5 screen.
        controller.pause().stop().restart().start().resume()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(H5ContainerActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun neverAskAgainWarningEndsTheProcess() {
        val (_, dialog) = refuseCamera(mayAskAgain = false)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ShadowProcess records a killProcess of the app's own pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
