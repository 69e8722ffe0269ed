/*
 * Holds a single code string, empty by default, in a mutable data class.
 */
package com.brivitro.gas.h5

data class Code(
    var code: String = ""
)
