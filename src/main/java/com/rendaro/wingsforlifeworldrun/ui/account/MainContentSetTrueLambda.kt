/*
 * Callback that sets the shared visibility state to true; repeated calls leave it true.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.runtime.MutableState

internal class MainContentSetTrueLambda(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val value1 = visible
        val stableFlag = AccountFragment.stableFlag
        value1.value = true
    }
}
