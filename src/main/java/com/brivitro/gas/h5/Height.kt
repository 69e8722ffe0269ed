package com.brivitro.gas.h5

/**
 * The status bar height in dp; the empty default also yields a no-argument constructor.
 */
data class Height(
    var height: Int = 0
)
