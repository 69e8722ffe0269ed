package com.brivitro.gas.h5

/**
 * Case-sensitive string values; changing one breaks any H5 page still using the old name.
 */
object FunctionName {
    // 关闭h5
    const val CLOSE_H5 = "closeH5"

    // 获取设备信息
    const val GET_DEVICE_INFO = "getDeviceInfo"

    // 获取语言设置
    const val GET_LANGUAGE_TYPE = "getLanguageType"

    // 调用拍照功能，返回base64
    const val GET_PICTURE = "getPicture"

    // 获取 SSO 令牌
    const val GET_SSO_TOKEN = "getSsoToken"

    // 获取顶部状态栏高度
    const val GET_STATUS_BAR_HEIGHT = "getStatusBarHeight"

    // h5 reload
    const val RELOAD = "reload"

    // 设置 base64 图片
    const val SET_PICTURE = "setPicture"

    // 设置 ssoToken
    const val SET_SSO_TOKEN = "setSsoToken"
}
