package com.brivitro.gas.update

interface VersionUpdateCallback {
    /**
     * @param update 是否有新版本
     */
    fun update(update: Boolean)

    /**
     * @param msg 错信息
     */
    fun updateFail(msg: String)

    /**
     * 取消更新
     */
    fun cancelUpdate()

    /**
     * 取消下载
     */
    fun cancelDownload()

    /**
     * 取消安装
     */
    fun cancelInstall()

    /**
     * Called when the user taps install, just before the install starts.
     */
    fun install()
}
