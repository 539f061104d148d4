/*
 * Clears focus, then opens the type selector by setting expanded to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class TypeSelectorFocusOnClick(
    private val focusState: FocusManager,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // With force set to false, focus is cleared only if the focused element allows it.
        focusState.clearFocus(false)
        expanded.value = true
    }
}
