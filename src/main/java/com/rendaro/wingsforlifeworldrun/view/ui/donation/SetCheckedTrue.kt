/*
 * A callback that sets the held flag to true on every run and never sets it back to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.MutableState

internal class SetCheckedTrue(@JvmField val checkedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        checkedState.value = true
    }
}
