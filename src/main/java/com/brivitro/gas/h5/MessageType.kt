package com.brivitro.gas.h5

// 通信类型
object MessageType {
    // 更新测试地址
    const val URL_TEST = 100001

    // 调用 h5
    const val CALL_H5 = 100002

    // 所有接收到的消息
    const val ALL = 100003

    // 顶部状态高度
    const val STATUS_BAR_HEIGHT = 200001

    // 关闭 h5
    const val CLOSE_H5 = 200002

    // 设备信息
    const val DEVICE_INFO = 200003

    // 访问码
    const val CODE = 200005

    // base64 照片
    const val PICTURE_BASE64 = 200006
}
