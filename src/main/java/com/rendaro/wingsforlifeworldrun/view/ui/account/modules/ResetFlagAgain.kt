/*
 * When invoked, hands flagState to AccountDetailActions.setBooleanState with the value false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class ResetFlagAgain(private val flagState: MutableState<Boolean>) {
    operator fun invoke() {
        AccountDetailActions.setBooleanState(flagState, false)
    }
}
