// Stand-in for the MPermission library (not served by any registry): see README, stubs/.
package com.brivitro.mpermission.permission.annotation

/**
 * Marks the method that runs when every permission of the request with this code is granted.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnMPermissionGranted(val value: Int)
