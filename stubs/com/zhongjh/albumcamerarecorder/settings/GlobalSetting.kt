// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.albumcamerarecorder.settings

import android.os.Environment
import com.zhongjh.albumcamerarecorder.listener.OnResultCallbackListener
import com.zhongjh.common.engine.ImageEngine
import com.zhongjh.common.entity.LocalFile
import com.zhongjh.common.entity.SaveStrategy
import com.zhongjh.common.enums.MimeType
import java.io.File

/**
 * The camera's settings. The stand-in "takes" the newest image files in the save strategy's
 * folder under the public Pictures folder.
 */
class GlobalSetting(private val mimeTypes: Set<MimeType>) {
    private var cameraSetting = CameraSetting()
    private var saveStrategy: SaveStrategy? = null
    private var imageEngine: ImageEngine? = null
    private var maxImageSelectable = 1

    fun cameraSetting(cameraSetting: CameraSetting) = apply { this.cameraSetting = cameraSetting }

    fun allStrategy(saveStrategy: SaveStrategy) = apply { this.saveStrategy = saveStrategy }

    fun imageEngine(imageEngine: ImageEngine) = apply { this.imageEngine = imageEngine }

    /**
     * Only maxImageSelectable is kept; this stub ignores the other limits and the counts already
     * chosen.
     */
    fun maxSelectablePerMediaType(
        maxSelectable: Int?,
        maxImageSelectable: Int,
        maxVideoSelectable: Int,
        maxAudioSelectable: Int,
        alreadyImageCount: Int,
        alreadyVideoCount: Int,
        alreadyAudioCount: Int
    ) = apply { this.maxImageSelectable = maxImageSelectable }

    /**
     * Calls onResult at once, on the caller's thread, instead of first opening the library's
     * camera screen.
     */
    fun forResult(listener: OnResultCallbackListener) {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            saveStrategy?.directory ?: ""
        )
        val extensions = mimeTypes.intersect(cameraSetting.mimeTypes).flatMap { it.extensions.asList() }
        val photos = folder.listFiles { file -> file.extension.lowercase() in extensions }.orEmpty()
            .sortedByDescending { it.lastModified() }
            .take(maxImageSelectable)
        listener.onResult(photos.map { LocalFile(it.path) })
    }
}
