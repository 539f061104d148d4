/*
 * Sets the shared Compose flag to true each time a Boolean permission result arrives, and never
 * reads the result value itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Callback handler for activity recognition granted.
 */
internal class ActivityRecognitionGrantedCallback(
    private val permissionGrantedState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Callback handler.
     */
    override fun invoke(granted: Boolean) {
        // The flag is set to true even when the result is false.
        permissionGrantedState.value = true
    }
}
