/*
 * Wraps a single picture string, empty by default.
 */
package com.brivitro.gas.h5

data class Picture(
    var picture: String = ""
)
