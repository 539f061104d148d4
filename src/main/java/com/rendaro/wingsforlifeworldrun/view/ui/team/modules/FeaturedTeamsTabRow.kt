package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow

/**
 * The team tab's pages (the user's team, explore, the teams the user captains): hidden while the explore list is in search mode,
 * so the search has the screen.
 */
@Composable
fun FeaturedTeamsTabRow(selectedTab: Int, onSelectedTabChanged: (tab: Int) -> Unit, showSearchMode: Boolean) {
    if (showSearchMode) return
    PilledTabRow(
        titles = listOf(
            stringResource(R.string.featured_teams_tab__your_team),
            stringResource(R.string.featured_teams_tab__explore),
            stringResource(R.string.featured_teams_tab__captain),
        ),
        paddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        selectedTabIndex = selectedTab,
        onTabSelected = onSelectedTabChanged,
    )
}
