/*
 * Handles a tab click: it first writes the tab's fixed index into the selected-tab state, then
 * passes the same index to onSelected.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.runtime.MutableState

internal class AccountHeaderTabClickLambda(
    private val index: Int,
    private val onSelected: (Int) -> Unit,
    private val selectedTab: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        val value4 = index
        val stableFlag = AccountFragment.stableFlag
        selectedTab.value = value4
        onSelected(index)
    }
}
