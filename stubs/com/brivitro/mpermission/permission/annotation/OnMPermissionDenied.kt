// Stand-in for the MPermission library (not served by any registry): see README, stubs/.
package com.brivitro.mpermission.permission.annotation

/**
 * Marks the method that runs when a permission of the request with this code is refused.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnMPermissionDenied(val value: Int)
