/*
 * Returns a new Compose state set to false on each call, so separate callers never share one flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CheckForNewDonationsState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
