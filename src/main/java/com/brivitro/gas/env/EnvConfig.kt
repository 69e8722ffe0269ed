/*
 * Exposes the build-time environment and checks for development or production.
 */
package com.brivitro.gas.env

import com.brivitro.gas.BuildConfig

object EnvConfig {
    val env: EnvType = BuildConfig.ENV
    fun hasDEBUG() = env == EnvType.DEV
    fun hasPRO() = env == EnvType.PRO
}
