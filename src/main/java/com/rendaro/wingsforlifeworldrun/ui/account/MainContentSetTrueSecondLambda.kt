/*
 * Callback that sets the shared visibility state to true; calling it again has no further effect.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.runtime.MutableState

internal class MainContentSetTrueSecondLambda(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val value1 = visible
        val stableFlag = AccountFragment.stableFlag
        value1.value = true
    }
}
