// Stand-in for the version manager library and its update server (neither can be had): see README, stubs/.
package com.brivitro.version.manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import com.brivitro.version.manager.model.UpdateInfo
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * Checks the update address for a newer version, downloads its APK into the config's APK folder
 * and hands it to Android's package installer. The address is the system property
 * [UPDATE_URL_PROPERTY] (a file: or loopback URL here); it serves one JSON record:
 * {"versionCode":3,"versionName":"1.2.0","content":"...","forceUpdate":false,"apkUrl":"..."}.
 */
class VersionManager private constructor() {
    private val listeners = CopyOnWriteArraySet<OnVersionUpdateListener>()
    private var context: Context? = null
    var config: VersionManagerConfig? = null
        private set
    private var updateInfo: UpdateInfo? = null

    @Volatile
    private var downloadCancelled = false

    var downloadPath: String? = null
        private set

    fun init(context: Context, config: VersionManagerConfig) {
        this.context = context.applicationContext
        this.config = config
    }

    fun addOnVersionUpdateListener(listener: OnVersionUpdateListener) {
        listeners.add(listener)
    }

    fun removeOnVersionUpdateListener(listener: OnVersionUpdateListener) {
        listeners.remove(listener)
    }

    fun checkVersion() {
        thread {
            try {
                val config = config ?: throw IllegalStateException("not initialised")
                val context = context!!
                val address = System.getProperty(UPDATE_URL_PROPERTY)
                    ?: throw IllegalStateException("no update address: $UPDATE_URL_PROPERTY is not set")
                val connection = URL(address).openConnection()
                connection.setRequestProperty("appKey", config.appKey)
                config.updateStrategy?.invoke()?.values?.forEach { (key, value) ->
                    connection.setRequestProperty(key.simpleName, value)
                }
                val record = JSONObject(connection.getInputStream().use { String(it.readBytes()) })
                val info = UpdateInfo(
                    record.getInt("versionCode"),
                    record.getString("versionName"),
                    record.optString("content"),
                    record.optBoolean("forceUpdate"),
                    record.getString("apkUrl")
                )
                updateInfo = info
                val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
                if (info.versionCode > installed) {
                    notify { it.onVersionUpdate(info) }
                } else {
                    notify { it.onVersionNotUpdate() }
                }
            } catch (e: Exception) {
                notify { it.onVersionUpdateFail(e) }
            }
        }
    }

    /**
     * Downloads the APK of the version the last check found; cancelDownload stops it and drops the
     * partial file without a callback.
     */
    fun download() {
        downloadCancelled = false
        thread {
            var file: File? = null
            try {
                val info = updateInfo ?: throw IllegalStateException("no new version to download")
                val config = config!!
                file = File(config.apkFileSavePath, config.appKey + "_" + info.versionName + ".apk")
                val connection = URL(info.apkUrl).openConnection()
                val total = connection.contentLengthLong
                var downloaded = 0L
                var lastPercent = -1L
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!downloadCancelled) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            downloaded += count
                            val done = downloaded
                            val percent = if (total > 0) done * 100 / total else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                notify { it.onDownloadProgress(total, done, percent) }
                            }
                        }
                    }
                }
                if (downloadCancelled) {
                    file.delete()
                } else {
                    downloadPath = file.path
                    notify { it.onDownloadFinish() }
                }
            } catch (e: Exception) {
                file?.delete()
                notify { it.onDownloadFail(e) }
            }
        }
    }

    fun cancelDownload() {
        downloadCancelled = true
    }

    /**
     * Hands the downloaded APK to the package installer through the app's FileProvider.
     */
    fun install() {
        val apk = File(downloadPath ?: return)
        val context = context!!
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", apk)
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    private fun notify(event: (OnVersionUpdateListener) -> Unit) {
        Handler(Looper.getMainLooper()).post { listeners.forEach(event) }
    }

    companion object {
        const val UPDATE_URL_PROPERTY = "version.manager.url"

        private val manager by lazy { VersionManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
