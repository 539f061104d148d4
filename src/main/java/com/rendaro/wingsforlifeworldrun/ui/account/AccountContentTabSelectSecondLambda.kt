/*
 * Writes the tab index it receives into the shared selected-tab state, so every composable reading
 * that state recomposes.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.runtime.MutableState

internal class AccountContentTabSelectSecondLambda(private val selectedTab: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val value3 = selectedTab
        val stableFlag = AccountFragment.stableFlag
        value3.value = value
    }
}
