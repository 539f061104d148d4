/*
 * Tap handler, usable as an (Offset) -> Unit callback, that flips the saved debug-log flag on each
 * call.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.ui.geometry.Offset
import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class DebugLogToggleListener(private val scope: CoroutineScope, private val debugHelperPreferences: DebugHelperPreferences) :
    (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        scope.launch {
            // Takes only the current emission; null counts as off, so a first tap turns saving on.
            val isSaveLogEnabled = debugHelperPreferences.getSaveLogEnabled().first() ?: false
            debugHelperPreferences.setSaveLogEnabled(!isSaveLogEnabled)
        }
    }
}
