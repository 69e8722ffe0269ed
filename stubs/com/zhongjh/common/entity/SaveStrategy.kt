// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.common.entity

/**
 * Where photos go: directory, under the public Pictures folder, shared through authority.
 */
class SaveStrategy(val isPublic: Boolean, val authority: String, val directory: String)
