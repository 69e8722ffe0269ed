/*
 * Builds and creates the app's folder tree: download, export (builtin and delivery) and cache
 * (image) folders under one root. init must run first, because on Android Q and later the root
 * comes from the stored context's external Documents files dir. On earlier releases the root is a
 * fixed folder under external storage, and it is computed once and cached. Every path getter is
 * derived from appRoot on each call.
 */
package com.brivitro.gas.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.util.Locale

object FileCenter {

    //The root external storage dir
    private val ROOT: String = Environment.getExternalStorageDirectory().path
    /**
     * Caches the pre-Q root after its first computation.
     */
    private var rootPath: String? = null

    //Company's name.
    private val COMPANY = "zto"

    @SuppressLint("StaticFieldLeak")
    private var mAppContext: Context? = null

    fun init(appContext: Context) {
        mAppContext = appContext
        // Parents are listed before children, but mkdirs would create any missing parent anyway.
        mkdirs(appRoot)
        mkdirs(downloadPath)
        mkdirs(exportPath)
        mkdirs(exportBuiltinPath)
        mkdirs(exportDeliveryPath)
        mkdirs(cachePath)
        mkdirs(imageCachePath)
    }

    fun mkdirs(dirPath: String) {
        val file = File(dirPath)
        // The boolean result of mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    val appRoot: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Recomputed on every access and never cached, unlike the pre-Q branch.
            ContextWrapper(mAppContext).getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.path
        } else {
            // The path is formatted once, giving for example "<external root>/<company dir>", and
            // reused after that.
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = String.format(Locale.CHINESE, "%s/%s", ROOT, COMPANY)
            }
            rootPath!!
        }

    val downloadPath: String
        get() = "${appRoot}/download"

    val exportPath: String
        get() = "${appRoot}/export"

    val exportBuiltinPath: String
        get() = "${appRoot}/export/builtin"

    val exportDeliveryPath: String
        get() = "${appRoot}/export/delivery"

    val cachePath: String
        get() = "${appRoot}/cache"

    val imageCachePath: String
        get() = "${appRoot}/cache/image"

}
