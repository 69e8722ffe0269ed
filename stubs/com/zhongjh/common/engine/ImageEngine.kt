// Stand-in for the album/camera library (the camera is a device): see README, stubs/.
package com.zhongjh.common.engine

/**
 * Loads images for the library's screens; the stand-in shows none, so it calls no member.
 */
interface ImageEngine
