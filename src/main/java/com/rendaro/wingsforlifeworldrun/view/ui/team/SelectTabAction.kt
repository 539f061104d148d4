/*
 * When invoked, always selects tab index 1 by passing the shared selected-tab state and 1 to
 * setSelectedTabIndex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState

internal class SelectTabAction(private val selectedTabState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectTab()
    }

    fun selectTab() {
        setSelectedTabIndex(selectedTabState, 1)
    }
}
