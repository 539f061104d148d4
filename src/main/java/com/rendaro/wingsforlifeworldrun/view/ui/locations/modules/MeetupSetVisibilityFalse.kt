/*
 * Hides by setting the shared visibility flag to false on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class MeetupSetVisibilityFalse(private val visibilityState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibilityState.value = false
    }
}
