/*
 * Hands the callback the negation of the state's value, e.g. true sends false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.State

suspend fun ToggleStateEffect(
    onToggle: (Boolean) -> Unit,
    state: State<Boolean>
) {
    val nextState = !state.value
    onToggle(nextState)
}
