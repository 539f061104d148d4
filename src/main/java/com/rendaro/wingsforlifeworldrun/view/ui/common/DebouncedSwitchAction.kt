/*
 * Calls onCheckedChange with newValue only when it differs from checked, so repeating the current
 * value fires nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

internal class DebouncedSwitchAction(
    private val newValue: Boolean,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (newValue != checked) {
            onCheckedChange(newValue)
        }
    }
}
