/*
 * Base activity that makes the system bars transparent on every creation. It also gives subclasses
 * tag-based helpers that show and dismiss dialog fragments while tolerating state loss.
 */
package com.brivitro.gas.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentBar().init()
    }

    /**
     * The dialog is added only if it is not attached and no fragment holds the tag, so repeated
     * calls with one tag show one dialog; commitNow runs synchronously and any throwable is
     * swallowed.
     */
    open fun showDialog(dialogFragment: DialogFragment, tag: String?) {
        try {
            if (!dialogFragment.isAdded) {
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(dialogFragment, tag)
                    transaction.commitNowAllowingStateLoss()
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    open fun dismissDialog(tag: String?) {
        // The tag must name a DialogFragment; if no fragment has it, nothing happens.
        val fragment = this.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (fragment != null) {
            try {
                fragment.dismissAllowingStateLoss()
            } catch (error: IllegalStateException) {
                error.printStackTrace()
            }
        }
    }

}
