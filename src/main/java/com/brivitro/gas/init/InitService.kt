/*
 * Runs for each intent handled on the IntentService worker thread. It builds the update library's
 * configuration and passes it to the VersionUpdate singleton.
 */
package com.brivitro.gas.init

import android.app.IntentService
import android.content.ContextWrapper
import android.content.Intent
import android.os.Environment
import com.brivitro.gas.env.EnvConfig
import com.brivitro.gas.update.VersionUpdate
import com.brivitro.gas.utils.ApplicationInfoUtils
import com.brivitro.version.manager.VersionManagerConfig
import com.brivitro.version.manager.config.strategy.GrayUpdateStrategy

class InitService : IntentService("") {
    override fun onHandleIntent(intent: Intent?) {
        initVersionUpgrade()
    }

    private fun initVersionUpgrade() {
        // Downloads go to the app-specific external Downloads directory, and the package is
        // deleted after install. Automatic download and install are turned off;
        // SimpleVersionUpdate starts both from its dialog buttons.
        val config = VersionManagerConfig.Builder()
            .setAppKey("ZTO_GAS")
            .setApkFileSavePath(ContextWrapper(this).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path)
            .setHasNeedAutoInstall(false)
            .setHasNeedAutoDownload(false)
            .setInstallPackageAutoDelete(true)
            .setUseCustomVersion(false)
            .setDownloadManagerTitle("下载中...")
            .setUseSystemDownload(false)
            .setUpdateStrategy {
                GrayUpdateStrategy().apply {
                    add(GrayUpdateStrategy.Custom::class.java, ApplicationInfoUtils.getVersionName(this@InitService))
                }
            }
            .build()

        // In debug environments, dev mode is switched on in the built config after build(), before
        // init receives it.
        if (EnvConfig.hasDEBUG()) {
            config.hasDev = true
        }
        VersionUpdate.getInstance()
            ?.init(this, config)
    }

}
