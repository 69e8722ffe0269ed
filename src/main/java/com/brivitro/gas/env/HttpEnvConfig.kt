/*
 * Picks the H5 base URL once, when the object is first used: DEV builds get Dev, and any other
 * environment gets PROD.
 */
package com.brivitro.gas.env

object HttpEnvConfig {

    open class Env {
        var H5_URL = ""
    }

    // 开发环境
    class Dev : Env() {
        init {
            H5_URL = "http://192.168.3.90:5173/#/"
        }
    }

    class PROD : Env() {
        init {
            H5_URL = "https://app-h5.example/#/"
        }
    }

    var env: Env

    init {
        env = when (EnvConfig.env) {
            EnvType.DEV -> Dev()
            else -> PROD()
        }
    }
}
