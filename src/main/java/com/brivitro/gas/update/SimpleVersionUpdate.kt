/*
 * Connects the version library's listener callbacks to one update dialog, hosted by the current
 * BaseActivity, and to an optional VersionUpdateCallback. A check result opens the dialog. Its
 * buttons start download, install or cancellation through VersionManager. Download progress and
 * completion are sent back into the dialog held in mDialogFragment. The activity must be set
 * before results arrive, because every dialog and toast step is skipped while it is null.
 */
package com.brivitro.gas.update

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.brivitro.gas.base.BaseActivity
import com.brivitro.version.manager.OnVersionUpdateListener
import com.brivitro.version.manager.VersionManager
import com.brivitro.version.manager.model.UpdateInfo

class SimpleVersionUpdate : OnVersionUpdateListener {
    /**
     * Set to null by clear, so the paused activity is not kept. After that, dialogs and toasts are
     * silently skipped.
     */
    private var mActivity: BaseActivity? = null
    /**
     * Assigned only in showVersionUpdateDialog. Download callbacks update the dialog most recently
     * created there.
     */
    private var mDialogFragment: VersionUpdateDialogFragment? = null
    /**
     * Stored by onVersionUpdate because onDownloadFinish and the show listener read isForceUpdate
     * through !!. Both therefore depend on a check result arriving first.
     */
    private var mUpdateInfo: UpdateInfo? = null
    private var mForceShowUpdateDialog = true
    private var mCancelUpdate: Boolean = false
    private var mVersionUpdateCallback: VersionUpdateCallback? = null

    fun setActivity(activity: BaseActivity) {
        mActivity = activity
    }

    fun setVersionUpdateCallback(versionUpdateCallback: VersionUpdateCallback?) {
        mVersionUpdateCallback = versionUpdateCallback
    }

    fun setForceShowUpdateDialog(force: Boolean) {
        mForceShowUpdateDialog = force
    }

    override fun onVersionUpdate(updateInfo: UpdateInfo) {
        println("发现新版本")
        mUpdateInfo = updateInfo
        // For example, a versionName of 2.3.1 gives the title v2.3.1.
        val title = "v" + updateInfo.versionName
        // The callback learns about the new version before the dialog opens.
        mVersionUpdateCallback?.update(true)

        updateInfo.run {
            showVersionUpdateDialog(title, content, isForceUpdate)
        }
    }

    override fun onVersionNotUpdate() {
        println("当前是最新版本")
        mVersionUpdateCallback?.update(false)
    }

    override fun onVersionUpdateFail(e: Exception) {
        println("检查更新错误=" + e.message)
        mVersionUpdateCallback?.updateFail("检查更新错误=" + e.message)
    }

    override fun onDownloadProgress(
        realSize: Long,
        downloadSize: Long,
        downloadPercent: Long
    ) {
        println("下载进度：" + downloadPercent + "  真实大小=" + realSize + "  已下载=" + downloadSize)
        mDialogFragment?.update(realSize, downloadSize, downloadPercent)
    }

    override fun onDownloadFinish() {
        println("下载完成 " + VersionManager.getInstance().downloadPath)
        // The open dialog switches to its install panel. For a forced update, the cancel-install
        // button is disabled so the user cannot back out.
        mDialogFragment?.run {
            showInstallPanel()
            if (mUpdateInfo!!.isForceUpdate) {
                setCancelInstallButtonEnable(false)
            }
        }
    }

    override fun onDownloadFail(e: Exception) {
        println("下载错误:" + e.message)
        // A failed download closes the dialog and is reported to the callback as cancelDownload,
        // not as a separate failure.
        dismissVersionUpdateDialog()
        showToast("下载错误")

        mVersionUpdateCallback?.cancelDownload()
    }

    private fun showToast(msg: String) {
        mActivity?.run {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

    }

    private fun showVersionUpdateDialog(
        title: String,
        content: String,
        isForceUpdate: Boolean
    ) {
        // If a dialog with this tag is already attached, the new result is ignored, so repeated
        // checks never stack a second dialog.
        var dialogFragment = mActivity?.supportFragmentManager
            ?.findFragmentByTag("version_update_dialog") as DialogFragment?
        if (dialogFragment != null) {
            return
        }
        dialogFragment = VersionUpdateDialogFragment()
        mDialogFragment = dialogFragment

        dialogFragment.setTitle(title)
        dialogFragment.setUpdateContent(content)

        dialogFragment.setOnCancelInstallClickListener {
            mCancelUpdate = true
            dismissVersionUpdateDialog()
            mVersionUpdateCallback?.cancelInstall()
        }

        dialogFragment.setOnCancelUpdateClickListener {
            mCancelUpdate = true
            dismissVersionUpdateDialog()
            mVersionUpdateCallback?.cancelUpdate()
        }

        // The dialog switches to its progress panel before the download starts, so
        // onDownloadProgress has a panel to fill.
        dialogFragment.setOnUpdateClickListener {
            mDialogFragment!!.showDownloadPanel()
            VersionManager.getInstance().download()
        }

        dialogFragment.setOnInstallClickListener {
            dismissVersionUpdateDialog()
            mVersionUpdateCallback?.install()
            VersionManager.getInstance().install()
        }

        // The library transfer is stopped first, then the dialog is closed and the callback is
        // informed.
        dialogFragment.setOnCancelDownloadClickListener {
            VersionManager.getInstance().cancelDownload()
            dismissVersionUpdateDialog()
            mVersionUpdateCallback?.cancelDownload()
        }

        dialogFragment.setOnShowListener(object : VersionUpdateDialogFragment.OnShowListener {
            override fun onShow() {
                // For forced updates, the cancel-update button is disabled when the dialog shows,
                // leaving update as the only way forward.
                if (mUpdateInfo!!.isForceUpdate) {
                    mDialogFragment!!.setCancelUpdateButtonEnable(false)
                }
            }
        })
        mActivity?.showDialog(dialogFragment, "version_update_dialog")
    }

    private fun dismissVersionUpdateDialog() {
        mActivity?.dismissDialog("version_update_dialog")
    }

    fun clear() {
        mActivity = null
    }
}
