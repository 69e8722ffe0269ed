// Stand-in for the version manager library and its update server (neither can be had): see README, stubs/.
package com.brivitro.version.manager.model

/**
 * The newest version's record, as the update address serves it.
 */
class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val content: String,
    val isForceUpdate: Boolean,
    val apkUrl: String
)
