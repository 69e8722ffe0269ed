// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.common.entity

/**
 * A photo the camera took.
 */
class LocalFile(val path: String?)
