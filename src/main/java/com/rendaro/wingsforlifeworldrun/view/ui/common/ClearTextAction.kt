/*
 * Function object that empties the field by reporting an empty string to both callbacks, value
 * change first.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Clears both values.
 */
internal class ClearTextAction(
    private val onValueChange: (String) -> Unit,
    private val onClear: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onValueChange("")
        onClear("")
    }
}
