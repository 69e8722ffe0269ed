/*
 * Shows a non-cancelable app update dialog that moves from an update prompt to a download progress
 * panel and then to an install panel. Callers set the title, content and click listeners before
 * the dialog is created, because onCreateDialog copies them onto the views only once. After
 * creation, callers drive the panels with showDownloadPanel, update and showInstallPanel. Every
 * one of those methods dereferences views with !!, so none may be called before onCreateDialog has
 * run.
 */
package com.brivitro.gas.update

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brivitro.gas.R
import java.util.Locale

@Suppress("unused")
class VersionUpdateDialogFragment : DialogFragment() {

    /**
     * Held here until onCreateDialog copies them into the title and content views, so changes made
     * after creation are not shown.
     */
    private var mTitle: String? = null
    private var mUpdateContent: String? = null
    /**
     * These view references stay null until onCreateDialog looks them up.
     */
    private var mTxtDownloadSize: TextView? = null
    private var mPanelUpdate: View? = null
    private var mPanelDownload: View? = null
    private var mPanelInstall: View? = null
    private var mTxtProgress: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private var mBtnCancelDownload: Button? = null
    private var mBtnCancelInstall: Button? = null
    private var mBtnUpdate: Button? = null
    private var mBtnCancelUpdate: TextView? = null
    private var mBtnInstall: Button? = null
    /**
     * The listener fields are read only in onCreateDialog, so a listener set after creation never
     * reaches the buttons of the existing dialog.
     */
    private var mUpdateClickListener: View.OnClickListener? = null
    private var mCancelUpdateClickListener: View.OnClickListener? = null
    private var mCancelDownloadClickListener: View.OnClickListener? = null
    private var mCancelInstallClickListener: View.OnClickListener? = null
    private var mInstallClickListener: View.OnClickListener? = null
    /**
     * When true, onPause closes the dialog instead of keeping it across the pause.
     */
    private var mIsDismissOnPause = false
    /**
     * Cleared when a dialog is created and set in onDismiss, so it tells callers whether the last
     * created dialog has closed.
     */
    var isDismissed = false
        private set
    private var mOnShowListener: OnShowListener? = null
    private var mOnDismissListener: OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.QuickDialog)
        dialog.setContentView(R.layout.dialog_version_update)
        val titleView = dialog.findViewById<TextView>(R.id.title)
        val contentView = dialog.findViewById<TextView>(R.id.content)
        mPanelUpdate = dialog.findViewById(R.id.panel_update)
        mPanelDownload = dialog.findViewById(R.id.panel_download)
        mPanelInstall = dialog.findViewById(R.id.panel_install)
        mTxtDownloadSize = dialog.findViewById<TextView>(R.id.download_size)
        mTxtProgress = dialog.findViewById<TextView>(R.id.progress)
        mProgressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        mBtnUpdate = dialog.findViewById<Button>(R.id.btn_update)
        mBtnCancelUpdate = dialog.findViewById<TextView>(R.id.btn_cancel_update)
        mBtnInstall = dialog.findViewById<Button>(R.id.btn_install)
        mBtnCancelDownload = dialog.findViewById<Button>(R.id.btn_cancel_download)
        // A null listener leaves the button with no click action.
        mBtnCancelDownload!!.setOnClickListener(mCancelDownloadClickListener)
        mBtnCancelInstall = dialog.findViewById<Button>(R.id.btn_cancel_install)
        mBtnCancelInstall!!.setOnClickListener(mCancelInstallClickListener)
        // The starting state shows only the update prompt; showDownloadPanel and showInstallPanel
        // reveal the other panels later.
        mPanelUpdate!!.visibility = View.VISIBLE
        mPanelDownload!!.visibility = View.GONE
        mPanelInstall!!.visibility = View.GONE
        mBtnCancelDownload!!.visibility = View.GONE
        titleView.text = mTitle
        contentView.text = mUpdateContent
        mBtnCancelUpdate!!.setOnClickListener(mCancelUpdateClickListener)
        mBtnUpdate!!.setOnClickListener(mUpdateClickListener)
        mBtnInstall!!.setOnClickListener(mInstallClickListener)
        // Back presses and outside touches cannot close the dialog, so only an explicit dismiss
        // ends it.
        isCancelable = false
        // Fires while the dialog is being built, which is before it appears on screen.
        mOnShowListener?.onShow()
        isDismissed = false
        return dialog
    }

    override fun onPause() {
        super.onPause()
        if (mIsDismissOnPause) {
            // Allowing state loss keeps the dismissal from throwing if the host's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is set before the listener runs, so the listener already sees isDismissed as
        // true.
        isDismissed = true
        mOnDismissListener?.onDismiss()
    }

    fun setDismissOnPause(value: Boolean): VersionUpdateDialogFragment {
        mIsDismissOnPause = value
        return this
    }

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun setUpdateContent(content: String?) {
        mUpdateContent = content
    }

    /**
     * Sizes are converted to whole megabytes by integer division. For example, 5242880 of 10485760
     * bytes at progress 50 shows "5M/10M" and "50%". The bar takes progress as an Int, so it is on
     * the ProgressBar's own scale.
     */
    fun update(totalFileSize: Long, downloadSize: Long, progress: Long) {
        mProgressBar!!.progress = progress.toInt()
        val downloadSizeStr = String.format(
            Locale.CHINESE,
            "%dM/%dM",
            downloadSize / 1024 / 1024,
            totalFileSize / 1024 / 1024
        )
        mTxtDownloadSize!!.text = downloadSizeStr
        val progressStr = String.format(Locale.CHINESE, "%d%%", progress)
        mTxtProgress!!.text = progressStr
    }

    /**
     * The update cancel button is hidden together with its panel, so the download cancel button is
     * the only way out.
     */
    fun showDownloadPanel() {
        mPanelUpdate!!.visibility = View.GONE
        mBtnCancelUpdate!!.visibility = View.GONE
        mPanelDownload!!.visibility = View.VISIBLE
        mBtnCancelDownload!!.visibility = View.VISIBLE
    }

    /**
     * The download panel stays visible here; only its cancel button is hidden once the install
     * panel appears.
     */
    fun showInstallPanel() {
        mBtnCancelDownload!!.visibility = View.GONE
        mPanelInstall!!.visibility = View.VISIBLE
    }

    fun setCancelUpdateButtonEnable(enable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        mBtnCancelUpdate!!.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setCancelInstallButtonEnable(enable: Boolean) {
        mBtnCancelInstall!!.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setOnUpdateClickListener(listener: View.OnClickListener?) {
        mUpdateClickListener = listener
    }

    fun setOnCancelUpdateClickListener(cancelUpdateListener: View.OnClickListener?) {
        mCancelUpdateClickListener = cancelUpdateListener
    }

    fun setOnInstallClickListener(listener: View.OnClickListener?) {
        mInstallClickListener = listener
    }

    fun setOnCancelDownloadClickListener(listener: View.OnClickListener?) {
        mCancelDownloadClickListener = listener
    }

    fun setOnCancelInstallClickListener(listener: View.OnClickListener?) {
        mCancelInstallClickListener = listener
    }

    fun setOnShowListener(listener: OnShowListener?) {
        mOnShowListener = listener
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    interface OnShowListener {
        fun onShow()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

}
