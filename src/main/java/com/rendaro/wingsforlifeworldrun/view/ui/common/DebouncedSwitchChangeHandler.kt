/*
 * Turns each toggle into a DebouncedSwitchAction and passes it to scheduler rather than calling
 * onCheckedChange directly. The comparison uses the checked value captured here.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

internal class DebouncedSwitchChangeHandler(
    private val scheduler: (() -> Unit) -> Unit,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val newValue = isChecked
        val action = DebouncedSwitchAction(newValue, checked, onCheckedChange)
        scheduler(action)
    }
}
