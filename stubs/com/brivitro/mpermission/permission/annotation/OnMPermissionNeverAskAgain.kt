// Stand-in for the MPermission library (not served by any registry): see README, stubs/.
package com.brivitro.mpermission.permission.annotation

/**
 * Marks the method that runs when a permission of the request with this code is refused and
 * Android will no longer ask for it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnMPermissionNeverAskAgain(val value: Int)
