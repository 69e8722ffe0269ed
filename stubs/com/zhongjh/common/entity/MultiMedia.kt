// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.common.entity

/**
 * An item picked in the library's preview; the stand-in has no preview.
 */
class MultiMedia
