// Stand-in for the MPermission library (not served by any registry): see README, stubs/.
package com.brivitro.mpermission.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brivitro.mpermission.permission.annotation.OnMPermissionDenied
import com.brivitro.mpermission.permission.annotation.OnMPermissionGranted
import com.brivitro.mpermission.permission.annotation.OnMPermissionNeverAskAgain
import java.lang.reflect.Method

/**
 * Asks Android for runtime permissions and reports the outcome to the activity's method that
 * carries the matching annotation with the request code.
 */
object MPermission {
    private const val TAG = "MPermission"

    fun with(activity: Activity) = Request(activity)

    class Request(private val activity: Activity) {
        private var requestCode = 0
        private var permissions = emptyArray<String>()

        fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

        fun permissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

        /**
         * Asks only for the permissions not yet granted; with none missing, the granted handler
         * runs at once.
         */
        fun request() {
            val missing = permissions.filter { !isGranted(activity, it) }
            if (missing.isEmpty()) {
                callGranted(activity, requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
            }
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() ->
                callGranted(activity, requestCode)
            // Android no longer shows a rationale for a permission refused for good.
            denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callHandler(activity, requestCode) { it.getAnnotation(OnMPermissionNeverAskAgain::class.java)?.value }
            else ->
                callHandler(activity, requestCode) { it.getAnnotation(OnMPermissionDenied::class.java)?.value }
        }
    }

    fun printMPermissionResult(preRequest: Boolean, activity: Activity, permissions: Array<String>) {
        for (permission in permissions) {
            Log.i(TAG, (if (preRequest) "before request: " else "after request: ") +
                    permission + " granted=" + isGranted(activity, permission))
        }
    }

    private fun isGranted(activity: Activity, permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun callGranted(activity: Activity, requestCode: Int) =
        callHandler(activity, requestCode) { it.getAnnotation(OnMPermissionGranted::class.java)?.value }

    private fun callHandler(activity: Activity, requestCode: Int, codeOf: (Method) -> Int?) {
        activity.javaClass.methods.filter { codeOf(it) == requestCode }.forEach { it.invoke(activity) }
    }
}
