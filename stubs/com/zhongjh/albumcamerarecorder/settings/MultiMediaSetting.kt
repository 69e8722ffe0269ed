// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.albumcamerarecorder.settings

import android.app.Activity
import com.zhongjh.common.enums.MimeType

class MultiMediaSetting private constructor() {
    fun choose(mimeTypes: Set<MimeType>) = GlobalSetting(mimeTypes)

    companion object {
        @JvmStatic
        fun from(activity: Activity) = MultiMediaSetting()
    }
}
