/*
 * Action that passes flagState and false to AccountDetailActions.setBooleanState when invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class ResetFlag(private val flagState: MutableState<Boolean>) {
    operator fun invoke() {
        AccountDetailActions.setBooleanState(flagState, false)
    }
}
