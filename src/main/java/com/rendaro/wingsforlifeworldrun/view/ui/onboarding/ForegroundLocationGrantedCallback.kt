/*
 * Sets the shared Compose flag to true each time a map of permission results arrives, and never
 * reads the map itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Callback handler for foreground location granted.
 */
internal class ForegroundLocationGrantedCallback(
    private val permissionGrantedState: MutableState<Boolean>
) : Function1<Map<String, Boolean>, Unit> {
    /**
     * Callback handler.
     */
    override fun invoke(result: Map<String, Boolean>) {
        permissionGrantedState.value = true
    }
}
