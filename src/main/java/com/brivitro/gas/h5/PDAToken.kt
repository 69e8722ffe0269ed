/*
 * Holds sn, manufacturer, model and versionName strings, each empty by default.
 */
package com.brivitro.gas.h5

data class PDAToken(
    var sn: String = "",
    var manufacturer: String = "",
    var model: String = "",
    var versionName: String = ""
)
