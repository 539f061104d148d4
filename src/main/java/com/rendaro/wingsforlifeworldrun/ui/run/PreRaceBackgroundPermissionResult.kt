/*
 * Sets the shared state from the Android version alone, true on API 29 (Q) or newer, whatever
 * permission result arrives.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import android.os.Build
import k0.b0_2

class PreRaceBackgroundPermissionResult(private val fragment: PreRaceFragment, private val state: b0_2<Boolean>) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        PreRaceFragment.setBooleanState(state, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }
}
