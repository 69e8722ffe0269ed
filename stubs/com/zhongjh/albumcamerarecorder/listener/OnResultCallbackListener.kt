// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.albumcamerarecorder.listener

import com.zhongjh.common.entity.LocalFile
import com.zhongjh.common.entity.MultiMedia

interface OnResultCallbackListener {
    fun onResult(result: List<LocalFile>)

    fun onResultFromPreview(result: List<MultiMedia>, apply: Boolean)
}
