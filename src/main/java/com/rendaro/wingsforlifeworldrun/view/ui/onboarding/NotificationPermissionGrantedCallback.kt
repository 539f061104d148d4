/*
 * Sets the shared Compose flag to true each time a Boolean notification result arrives, and never
 * reads the result value itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * Callback handler for notification permission granted.
 */
internal class NotificationPermissionGrantedCallback(
    private val permissionGrantedState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    /**
     * Callback handler.
     */
    override fun invoke(granted: Boolean) {
        permissionGrantedState.value = true
    }
}
