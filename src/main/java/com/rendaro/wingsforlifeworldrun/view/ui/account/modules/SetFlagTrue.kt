/*
 * When invoked, passes flagState and true to AccountDetailActions.setBooleanState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(private val flagState: MutableState<Boolean>) {
    operator fun invoke() {
        AccountDetailActions.setBooleanState(flagState, true)
    }
}
