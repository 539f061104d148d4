/*
 * Shows by setting the shared visibility flag to true on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class MeetupSetVisibilityTrue(private val visibilityState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibilityState.value = true
    }
}
