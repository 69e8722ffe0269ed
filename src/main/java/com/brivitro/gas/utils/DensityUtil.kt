/*
 * Turns ImmersionBar's status bar height from pixels into dp, dividing by screen density and
 * rounding.
 */
package com.brivitro.gas.utils

import android.content.Context
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.roundToInt

object DensityUtil {
    fun getStatusBarHeightDp(context: Context): Int {
        return (ImmersionBar.getStatusBarHeight(context) / context.resources.displayMetrics.density).roundToInt()
    }
}
