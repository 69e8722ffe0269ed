// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.albumcamerarecorder.settings

import com.zhongjh.common.enums.MimeType

class CameraSetting {
    var mimeTypes: Set<MimeType> = MimeType.ofImage()
        private set

    fun mimeTypeSet(mimeTypes: Set<MimeType>) = apply { this.mimeTypes = mimeTypes }
}
