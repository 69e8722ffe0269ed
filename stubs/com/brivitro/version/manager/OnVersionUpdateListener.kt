// Stand-in for the version manager library and its update server (neither can be had): see README, stubs/.
package com.brivitro.version.manager

import com.brivitro.version.manager.model.UpdateInfo

/**
 * Every callback arrives on the main thread.
 */
interface OnVersionUpdateListener {
    fun onVersionUpdate(updateInfo: UpdateInfo)

    fun onVersionNotUpdate()

    fun onVersionUpdateFail(e: Exception)

    fun onDownloadProgress(realSize: Long, downloadSize: Long, downloadPercent: Long)

    fun onDownloadFinish()

    fun onDownloadFail(e: Exception)
}
