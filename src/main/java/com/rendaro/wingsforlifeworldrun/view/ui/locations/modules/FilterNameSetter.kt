/*
 * Click handler that writes a filter name into filterName from selectedTab's int value.
 * FilterTabsContent builds one from its own filterName and selectedTab.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

internal class FilterNameSetter(
    private val selectedTab: MutableIntState,
    private val filterName: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Any value other than 0 from selectedTab.intValue, not only 1, picks "CommunityFilter".
        filterName.value = if (selectedTab.intValue == 0) {
            "RaceDayFilter"
        } else {
            "CommunityFilter"
        }
    }
}
