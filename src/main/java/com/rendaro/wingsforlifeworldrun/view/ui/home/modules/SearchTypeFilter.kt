package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlin.jvm.functions.Function0

internal class SearchTypeFilter(
    private val selectedTabIndex: f1_2<Int>,
) : Function0<Any?> {

    // Maps the selected tab index to its search type; unknown indices fall back to All.
    override fun invoke(): Any? {
        // These indices must match the tab positions behind selectedTabIndex. 0, negatives and
        // anything above 4 all give All.
        return when (selectedTabIndex.value) {
            1 -> SearchType.Events
            2 -> SearchType.CommunityEvents
            3 -> SearchType.Teams
            4 -> SearchType.Users
            else -> SearchType.All
        }
    }
}
