/*
 * Reads this app's version name and code and the device's serial number and IMEI. Each lookup
 * catches its own failure and falls back to an empty string or 0 instead of throwing.
 */
package com.brivitro.gas.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

object ApplicationInfoUtils {

    fun getVersionName(context: Context): String {
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getVersionCode(context: Context): Int {
        // Stays 0 when the package lookup throws.
        var code = 0
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            code = pi.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return code
    }

    // 获取手机序列号
    @SuppressLint("PrivateApi")
    fun getSerialNumber(): String {
        var serial = ""
        // Reads the "ro.serialno" system property through reflection on the static
        // SystemProperties.get(String). Because the method is static, the first argument passed to
        // invoke is ignored.
        try {
            // 获取SystemProperties.class
            val c = Class.forName("android.os.SystemProperties")
            // 获取get方法
            val get = c.getMethod("get", String::class.java)
            // 执行get方法
            serial = get.invoke(c, "ro.serialno") as String
            Log.d("serial", "serial=$serial")
        } catch (e: Exception) {
            Log.d("serial", e.message!!)
            e.printStackTrace()
        }
        // Still "" if the reflective call failed.
        return serial
    }

    fun getIMEI(context: Context): String {
        // A missing telephony service becomes null, and that leads to "" on either branch below.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since Android 10 only privileged apps may read the IMEI; the token then carries none.
            try { telephonyManager?.imei } catch (e: SecurityException) { null } ?: ""
        } else {
            // On older releases the IMEI comes from deviceId, and a null value becomes "".
            telephonyManager?.deviceId
                    ?: ""
        }
    }

}
