/*
 * Sets the shared deeplink state back to null when invoked, so a screen can mark a pending
 * deeplink as handled.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

internal class ClearDeeplinkAction(private val deeplinkState: MutableState<Deeplink?>) :
    () -> Unit {
    override fun invoke() {
        deeplinkState.value = null
    }
}
