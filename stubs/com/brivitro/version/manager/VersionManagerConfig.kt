// Stand-in for the version manager library and its update server (neither can be had): see README, stubs/.
package com.brivitro.version.manager

import com.brivitro.version.manager.config.strategy.GrayUpdateStrategy

class VersionManagerConfig {
    var appKey = ""
    var apkFileSavePath = ""
    var hasNeedAutoInstall = false
    var hasNeedAutoDownload = false
    var installPackageAutoDelete = false
    var useCustomVersion = false
    var downloadManagerTitle = ""
    var useSystemDownload = false
    var updateStrategy: (() -> GrayUpdateStrategy)? = null
    var hasDev = false

    class Builder {
        private val config = VersionManagerConfig()

        fun setAppKey(appKey: String) = apply { config.appKey = appKey }

        fun setApkFileSavePath(path: String) = apply { config.apkFileSavePath = path }

        fun setHasNeedAutoInstall(value: Boolean) = apply { config.hasNeedAutoInstall = value }

        fun setHasNeedAutoDownload(value: Boolean) = apply { config.hasNeedAutoDownload = value }

        fun setInstallPackageAutoDelete(value: Boolean) = apply { config.installPackageAutoDelete = value }

        fun setUseCustomVersion(value: Boolean) = apply { config.useCustomVersion = value }

        fun setDownloadManagerTitle(title: String) = apply { config.downloadManagerTitle = title }

        fun setUseSystemDownload(value: Boolean) = apply { config.useSystemDownload = value }

        fun setUpdateStrategy(strategy: () -> GrayUpdateStrategy) = apply { config.updateStrategy = strategy }

        fun build() = config
    }
}
