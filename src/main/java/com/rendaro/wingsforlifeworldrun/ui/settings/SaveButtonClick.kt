package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState

/**
 * Click listener for the Save button. It disables
 * saving and runs the current save callback. It is
 * triggered from the [SaveButtonContent]
 * content.
 */
internal class SaveButtonClick(
    private val saveEnabled: MutableState<Boolean>,
    private val saveCallback: MutableState<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        // Saving is disabled before the callback runs, so a repeated tap cannot start a second
        // save.
        saveEnabled.value = false
        // Reads the callback when clicked, so the latest one stored in the state runs.
        saveCallback.value.invoke()
    }
}
