/*
 * Sets the shared Compose flag to true each time a Boolean background location result arrives, and
 * never reads the result value itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Callback handler for background location granted.
 */
internal class BackgroundLocationGrantedCallback(
    private val permissionGrantedState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Callback handler.
     */
    override fun invoke(granted: Boolean) {
        permissionGrantedState.value = true
    }
}
