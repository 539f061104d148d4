/*
 * Action that stores the captured enabled value into enabledState each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class SetEnabledState(private val enabled: Boolean, private val enabledState: MutableState<Boolean>) {
    operator fun invoke() {
        enabledState.value = enabled
    }
}
