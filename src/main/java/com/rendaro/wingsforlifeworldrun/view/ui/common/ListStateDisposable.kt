/*
 * Wraps a callback as a Compose dispose result: when the effect leaves composition or restarts,
 * the callback gets the list state's current value, which may be null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ListStateDisposable(
    val onDispose: (List<*>?) -> Unit,
    val listState: MutableState<List<*>?>,
) :
    DisposableEffectResult {
    override fun dispose() {
        onDispose(listState.value)
    }
}
