/*
 * Renders the account list's sticky tab header. It shows the given titles in
 * CustomScrollableTabRow, selects the index obtained through getTabIndex, and writes a picked
 * index back into the shared MutableState through setTabIndex. The selection lambda is remembered
 * in the composer and reused across recompositions.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomScrollableTabRow

class AccountTabStickyHeaderItem(
    private val tabs: List<String>,
    private val tabIndex: MutableState<Int>,
) : (LazyItemScope, Composer, Int) -> Unit {

    fun renderStickyHeader(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val list = tabs
            val selectedIndex = getTabIndex(tabIndex)
            // Remember the tab selection callback, keyed on the tab index state
            composer.startReplaceableGroup(1157296644)
            val stateChanged = composer.changed(tabIndex)
            var onTabSelected: Any? = composer.rememberedValue()
            // A new lambda is built only when the tab index state differs from the previous
            // composition or nothing has been remembered yet.
            if (stateChanged || onTabSelected == Composer.Empty) {
                onTabSelected = { index: Int -> setTabIndex(tabIndex, index) }
                composer.updateRememberedValue(onTabSelected)
            }
            composer.endReplaceableGroup()
            CustomScrollableTabRow(list, selectedIndex, onTabSelected as (Int) -> Unit, composer, 0)
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderStickyHeader(p1, p2, p3)
    }
}
