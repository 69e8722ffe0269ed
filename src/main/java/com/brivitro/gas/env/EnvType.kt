/*
 * The two build environments, read from BuildConfig by EnvConfig.
 */
package com.brivitro.gas.env

enum class EnvType {
    DEV, PRO
}
