/*
 * Implements every VersionUpdateCallback method as a no-op, so subclasses override only the events
 * they need.
 */
package com.brivitro.gas.update

open class SimpleVersionUpdateCallback : VersionUpdateCallback {
    override fun update(update: Boolean) {}

    override fun updateFail(msg: String) {}

    override fun cancelUpdate() {}

    override fun cancelDownload() {}

    override fun cancelInstall() {}

    override fun install() {}
}
