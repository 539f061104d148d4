/*
 * Builds the clear callback for an input field: it sets the value to an empty string and then
 * calls a() on focusManager.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.n_2

@Composable
internal fun NewInputTextFieldClearAction(
    onValueChange: (String) -> Unit,
    focusManager: n_2,
): () -> Unit {
    return {
        onValueChange("")
        focusManager.a()
    }
}
