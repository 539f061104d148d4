/*
 * Click handler that first sets visibleState to false through AccountDetailActions, then runs
 * whatever callback callbackState holds at click time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class DismissAndRun(private val visibleState: MutableState<Boolean>, private val callbackState: MutableState<() -> Unit>) :
    () -> Unit {
    override fun invoke() {
        AccountDetailActions.setBooleanState(visibleState, false)
        callbackState.value()
    }
}
