package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d1_2

internal class FilterNameSetter(
    private val selectedTab: d1_2,
    private val filterName: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Any value other than 0 from selectedTab.f(), not only 1, picks "CommunityFilter".
        filterName.value = if (selectedTab.f() == 0) {
            "RaceDayFilter"
        } else {
            "CommunityFilter"
        }
    }
}
