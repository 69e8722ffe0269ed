// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.common.enums

enum class MimeType(vararg val extensions: String) {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    WEBP("webp");

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = setOf(JPEG, PNG, WEBP)
    }
}
