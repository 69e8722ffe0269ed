/*
 * A named function call with an optional callback and a parameter.
 */
package com.brivitro.gas.h5

import com.alibaba.fastjson.JSONObject

data class MessageContent(
    var function: String = "",
    var callback: String? = "",
    var param: Any? = JSONObject()
)
