/*
 * Turns a checkbox toggle into a state write followed by the callback, so the callback sees the
 * value just stored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class CheckboxChangeHandler(
    private val onChange: (Boolean) -> Unit,
    private val checkedState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState.value = checked
        onChange(checkedState.value)
    }
}
