/*
 * Application entry point that runs startup in a fixed order: it starts InitService, initializes
 * FileCenter with the application context, then sets up Bugly crash reporting.
 */
package com.brivitro.gas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.brivitro.gas.init.InitService
import com.brivitro.gas.utils.FileCenter

class MyApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // The service is started before Bugly is initialized, so a crash during this startup call
        // is not yet reported by Bugly.
        startService(Intent(this, InitService::class.java))
        FileCenter.init(applicationContext)
        initBugly()
    }

    private fun initBugly() {
        // Crash reports carry Build.MODEL as the device model; Bugly debug output follows the
        // build's debug flag.
        val strategy = CrashReport.UserStrategy(this)
        strategy.deviceModel = Build.MODEL
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            BuildConfig.DEBUG,
            strategy
        )
    }
}
