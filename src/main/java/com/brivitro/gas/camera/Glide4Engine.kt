package com.brivitro.gas.camera

import com.zhongjh.common.engine.ImageEngine

/**
 * The app's image engine for the camera library. The camera stand-in (stubs/) shows no images,
 * so it calls no member of it.
 */
class Glide4Engine : ImageEngine
