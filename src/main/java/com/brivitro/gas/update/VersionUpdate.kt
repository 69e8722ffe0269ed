/*
 * Lazily creates a single facade over VersionManager that owns one SimpleVersionUpdate listener.
 * Activities attach it in onResume and detach it in onPause, so only the resumed activity hosts
 * update dialogs. checkUpdate stores the caller's options on that listener and then asks the
 * library to check.
 */
package com.brivitro.gas.update

import android.content.Context
import android.util.Log
import com.brivitro.gas.base.BaseActivity
import com.brivitro.version.manager.OnVersionUpdateListener
import com.brivitro.version.manager.VersionManager
import com.brivitro.version.manager.VersionManagerConfig

class VersionUpdate private constructor() {
    private val mCallback: SimpleVersionUpdate = SimpleVersionUpdate()

    fun init(context: Context, config: VersionManagerConfig) {
        VersionManager.getInstance().init(context, config)
    }

    fun addCallback(callback: OnVersionUpdateListener) {
        VersionManager.getInstance().addOnVersionUpdateListener(callback)
    }

    fun removeCallback(callback: OnVersionUpdateListener) {
        VersionManager.getInstance().removeOnVersionUpdateListener(callback)
    }

    fun onResume(activity: BaseActivity) {
        // The activity is set before the listener is registered, so results that arrive right
        // after registration already have a host.
        mCallback.setActivity(activity)
        addCallback(mCallback)
    }

    fun onPause() {
        mCallback.clear()
        removeCallback(mCallback)
    }

    @JvmOverloads
    fun checkUpdate(
        callback: VersionUpdateCallback? = null,
        forceShowUpdateDialog: Boolean = false
    ) {
        Log.e(TAG,"Thread name = "+Thread.currentThread().name)
        // Each call replaces the previous callback, so when checks overlap only the last caller
        // receives the results.
        mCallback.setForceShowUpdateDialog(forceShowUpdateDialog)
        mCallback.setVersionUpdateCallback(callback)
        VersionManager.getInstance().checkVersion()
    }

    fun checkUpdate(forceShowUpdateDialog: Boolean) {
        checkUpdate(null, forceShowUpdateDialog)
    }

    companion object {
        private var mInstance: VersionUpdate? = null

        /**
         * A class-level lock makes concurrent first calls build just one instance. The returned
         * value is never null despite the nullable type.
         */
        fun getInstance(): VersionUpdate? {
            synchronized(VersionUpdate::class.java) {
                if (mInstance == null) {
                    mInstance =
                        VersionUpdate()
                }
            }
            return mInstance
        }

        private const val TAG = "VersionUpdate"
    }

}
