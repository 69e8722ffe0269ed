/*
 * Requests a fixed set of runtime permissions when the splash opens. Once they are granted, it
 * moves to H5ContainerActivity after a 2000 ms delay. MPermission routes the system result to the
 * annotated methods for request code 100. A grant schedules the timer, while a denial or
 * never-ask-again shows a blocking dialog offering exit or app settings. Choosing settings sets
 * settingsOpened, and onRestart uses that flag to request again when the user returns.
 */
package com.brivitro.gas.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.brivitro.gas.R
import com.brivitro.gas.base.BaseActivity
import com.brivitro.mpermission.permission.MPermission
import com.brivitro.mpermission.permission.annotation.OnMPermissionDenied
import com.brivitro.mpermission.permission.annotation.OnMPermissionGranted
import com.brivitro.mpermission.permission.annotation.OnMPermissionNeverAskAgain
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity() {
    /**
     * The same array is requested and logged, so a permission added here is covered by both.
     */
    private val BASIC_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE
    )
    private var timer: Timer? = null
    /**
     * Set only when the settings screen is opened from a dialog, so an ordinary restart does not
     * request permissions again.
     */
    private var settingsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        privacyCompliance()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from this app's settings, the permissions are checked again.
        if (settingsOpened) {
            settingsOpened = false
            privacyCompliance()
        }
    }

    override fun onDestroy() {
        // The timer is null until permissions are granted, so the safe call skips cancelling when
        // no launch was scheduled.
        timer?.cancel()
        super.onDestroy()
    }

    private fun privacyCompliance() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS)

        // This code must match the value in each of the three annotations below, or none of those
        // callbacks runs.
        MPermission.with(this)
            .setRequestCode(100)
            .permissions(*BASIC_PERMISSIONS)
            .request()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so MPermission can call the annotated method for the matching
        // request code.
        MPermission.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    @OnMPermissionGranted(100)
    fun onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS)
        // The task runs on the Timer's own background thread 2000 ms later, unless the splash is
        // destroyed first. startActivity and finish are called from there.
        timer = Timer()
        //设定指定的时间time,此处为2000毫秒
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // this@SplashActivity is needed because a plain this here refers to the TimerTask.
                startActivity(Intent(this@SplashActivity,H5ContainerActivity::class.java))
                finish()
            }
        }, 2000)
    }

    @OnMPermissionDenied(100)
    fun onBasicPermissionFailed() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS)
        // Not cancelable, so the user must either kill the process or open this app's settings.
        // This class requests permissions from onCreate and on return from those settings.
        AlertDialog.Builder(this)
            .setTitle("警告")
            .setMessage("未全部授权，应用无法正常运行，请在设置中打开权限")
            .setNegativeButton("退出程序") { dialog, which ->
                Process.killProcess(Process.myPid())
            }
            .setPositiveButton("打开设置") { dialog, which ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package: URI opens this app's own details page rather than the general
                // settings list.
                intent.data = Uri.parse("package:$packageName")
                settingsOpened = true
                startActivity(intent)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Shows the same dialog as the denied case, so both outcomes lead to the same retry path
     * through settings and onRestart.
     */
    @OnMPermissionNeverAskAgain(100)
    fun onBasicPermissionNeverAskAgain() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS)
        AlertDialog.Builder(this)
            .setTitle("警告")
            .setMessage("未全部授权，应用无法正常运行，请在设置中打开权限")
            .setNegativeButton("退出程序") { dialog, which ->
                Process.killProcess(Process.myPid())
            }
            .setPositiveButton("打开设置") { dialog, which ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                settingsOpened = true
                startActivity(intent)
            }
            .setCancelable(false)
            .show()
    }

}
