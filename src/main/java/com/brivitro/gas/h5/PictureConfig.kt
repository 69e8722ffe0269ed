/*
 * Holds config_max_count, default 6, and compress_quality, default 60.
 */
package com.brivitro.gas.h5

data class PictureConfig(
    var config_max_count: Int = 6,

    var compress_quality: Int = 60
)
