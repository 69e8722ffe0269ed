/*
 * Drives the update flow end to end. A version record and an APK are written to a temporary folder
 * and served as file: URLs through the address property that the version manager reads. Each test
 * starts InitService, opens H5ContainerActivity and waits for the check that screen makes. It then
 * runs its own check through VersionUpdate, with a callback that logs every call into events, and
 * works the dialog by clicking its buttons. The installed versionCode must be 2: a record of 3
 * offers an update, and a record of 2 does not.
 */
package com.brivitro.gas.update

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivitro.gas.R
import com.brivitro.gas.idleUntil
import com.brivitro.gas.init.InitService
import com.brivitro.gas.view.H5ContainerActivity
import com.brivitro.version.manager.OnVersionUpdateListener
import com.brivitro.version.manager.VersionManager
import com.brivitro.version.manager.model.UpdateInfo
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 11 and 12: the update check on resume, the dialog, the download and the install, with the
 * version record and APK served from this machine (file: URLs).
 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val events = mutableListOf<String>()
    private val callback = object : VersionUpdateCallback {
        override fun update(update: Boolean) { events += "update($update)" }
        override fun updateFail(msg: String) { events += "updateFail($msg)" }
        override fun cancelUpdate() { events += "cancelUpdate" }
        override fun cancelDownload() { events += "cancelDownload" }
        override fun cancelInstall() { events += "cancelInstall" }
        override fun install() { events += "install" }
    }

    /** Counts finished checks, so that each test waits for the one it started. */
    private var checks = 0
    /**
     * Registered with the version manager itself, it counts each finished check whatever its
     * outcome, so the waits don't depend on the dialog.
     */
    private val checkCounter = object : OnVersionUpdateListener {
        override fun onVersionUpdate(updateInfo: UpdateInfo) { checks++ }
        override fun onVersionNotUpdate() { checks++ }
        override fun onVersionUpdateFail(e: Exception) { checks++ }
        override fun onDownloadProgress(realSize: Long, downloadSize: Long, downloadPercent: Long) {}
        override fun onDownloadFinish() {}
        override fun onDownloadFail(e: Exception) {}
    }

    @After
    fun dropAddress() {
        // The property is JVM-wide and getInstance keeps one lazily created manager, so without
        // this both would outlive the test.
        System.clearProperty(VersionManager.UPDATE_URL_PROPERTY)
        VersionManager.getInstance().removeOnVersionUpdateListener(checkCounter)
    }

    private fun checkUpdate() {
        val before = checks
        VersionUpdate.getInstance()!!.checkUpdate(callback, true)
        // Check results are posted to the main looper, which idleUntil runs, so this waits for
        // exactly one more finished check.
        idleUntil { checks == before + 1 }
    }

    /** Serves a version record (and a 3 MB APK), runs InitService and opens the H5 screen. */
    private fun startWithRecord(versionCode: Int, forceUpdate: Boolean = false, apk: Boolean = true): H5ContainerActivity {
        val apkFile = File(folder.root, "gas.apk")
        // 3 * 1024 * 1024 = 3,145,728 zero bytes; with apk false no file is written, so the apkUrl
        // leads nowhere.
        if (apk) apkFile.writeBytes(ByteArray(3 * 1024 * 1024))
        val record = JSONObject().put("versionCode", versionCode).put("versionName", "1.2.0")
            .put("content", "修复问题").put("forceUpdate", forceUpdate).put("apkUrl", apkFile.toURI().toString())
        val recordFile = folder.newFile("version.json").apply { writeText(record.toString()) }
        System.setProperty(VersionManager.UPDATE_URL_PROPERTY, recordFile.toURI().toString())
        val app = RuntimeEnvironment.getApplication()
        // Robolectric doesn't run services, so InitService is created and started by hand from the
        // intent the application queued.
        Robolectric.buildService(InitService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val apkFolder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        idleUntil { VersionManager.getInstance().config?.apkFileSavePath == apkFolder }
        VersionManager.getInstance().addOnVersionUpdateListener(checkCounter)
        val activity = Robolectric.buildActivity(H5ContainerActivity::class.java).setup().get()
        // The activity's own check on resume is counted first, so the check that follows is the
        // only one reporting to this test's callback.
        idleUntil { checks == 1 }
        checkUpdate()
        return activity
    }

    private fun H5ContainerActivity.updateDialog() =
        supportFragmentManager.findFragmentByTag("version_update_dialog") as VersionUpdateDialogFragment?

    private fun H5ContainerActivity.shownDialog() = updateDialog()!!

    private fun VersionUpdateDialogFragment.find(id: Int): View = requireDialog().findViewById(id)

    /**
     * click idles the main looper, so the work the click posted has run before the next assertion.
     */
    private fun VersionUpdateDialogFragment.click(id: Int) {
        find(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newerVersionDownloadsAndInstalls() {
        val activity = startWithRecord(3)
        val dialog = activity.shownDialog()
        assertEquals(listOf("update(true)"), events)
        assertEquals("v1.2.0", (dialog.find(R.id.title) as TextView).text)
        assertEquals("修复问题", (dialog.find(R.id.content) as TextView).text)
        assertTrue(dialog.find(R.id.btn_cancel_update).isVisible)

        dialog.click(R.id.btn_update)
        idleUntil { dialog.find(R.id.panel_install).isVisible }
        // The last progress callback carries total and done of 3,145,728 bytes and a percent of
        // 3,145,728 * 100 / 3,145,728 = 100, which the dialog shows as 3M/3M and 100%.
        assertEquals("3M/3M", (dialog.find(R.id.download_size) as TextView).text)
        assertEquals("100%", (dialog.find(R.id.progress) as TextView).text)
        assertTrue(dialog.find(R.id.btn_cancel_install).isVisible)
        // downloadPath is set only after a complete download; the file is named
        // appKey_versionName.apk in the APK folder.
        val downloaded = File(VersionManager.getInstance().downloadPath!!)
        assertEquals(3L * 1024 * 1024, downloaded.length())

        dialog.click(R.id.btn_install)
        assertNull(activity.updateDialog())
        assertTrue("install" in events)
        // The install intent is started from the application context with FLAG_ACTIVITY_NEW_TASK,
        // so it is queued on the application's shadow, not the activity's.
        val installer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The URI comes from the FileProvider registered at the package name plus .fileProvider,
        // and it ends with the APK's file name.
        assertEquals("com.brivitro.gas.fileProvider", installer.data!!.authority)
        assertEquals(downloaded.name, installer.data!!.lastPathSegment)
    }

    @Test
    fun forcedUpdateHidesTheCancelButtons() {
        val activity = startWithRecord(3, forceUpdate = true)
        val dialog = activity.shownDialog()
        assertFalse(dialog.find(R.id.btn_cancel_update).isVisible)
        dialog.click(R.id.btn_update)
        idleUntil { dialog.find(R.id.panel_install).isVisible }
        assertFalse(dialog.find(R.id.btn_cancel_install).isVisible)
    }

    @Test
    fun eachCancelClosesTheDialogAndReachesItsCallback() {
        val activity = startWithRecord(3)
        activity.shownDialog().click(R.id.btn_cancel_update)
        assertNull(activity.updateDialog())

        checkUpdate()
        var dialog = activity.shownDialog()
        dialog.click(R.id.btn_update)
        // Cancel is clicked while the download may still be running. The manager drops the partial
        // file without any callback, so the dialog's closing must come from the click itself.
        dialog.click(R.id.btn_cancel_download)
        assertNull(activity.updateDialog())

        checkUpdate()
        dialog = activity.shownDialog()
        dialog.click(R.id.btn_update)
        idleUntil { dialog.find(R.id.panel_install).isVisible }
        dialog.click(R.id.btn_cancel_install)
        assertNull(activity.updateDialog())
        // Only cancel events are compared, since each new check adds its own update(true) between
        // them.
        assertEquals(listOf("cancelUpdate", "cancelDownload", "cancelInstall"), events.filter { it.startsWith("cancel") })
    }

    @Test
    fun sameVersionShowsNothingAndAFailedCheckReportsIt() {
        // versionCode 2 is not above the installed one, so the callback gets update(false) and no
        // dialog is attached.
        val activity = startWithRecord(2)
        assertEquals(listOf("update(false)"), events)
        assertNull(activity.updateDialog())

        // Without the address the manager's check throws, and the failure reaches the callback as
        // updateFail with the exception's message after the prefix.
        System.clearProperty(VersionManager.UPDATE_URL_PROPERTY)
        checkUpdate()
        assertTrue(events.last(), events.last().startsWith("updateFail(检查更新错误="))
        assertNull(activity.updateDialog())
    }

    @Test
    fun failedDownloadClosesTheDialog() {
        // No APK file exists, so opening its URL throws and the manager reports onDownloadFail;
        // the dialog must then close, with cancelDownload and a toast.
        val activity = startWithRecord(3, apk = false)
        activity.shownDialog().click(R.id.btn_update)
        idleUntil { activity.updateDialog() == null }
        assertTrue("cancelDownload" in events)
        assertEquals("下载错误", ShadowToast.getTextOfLatestToast())
    }
}
