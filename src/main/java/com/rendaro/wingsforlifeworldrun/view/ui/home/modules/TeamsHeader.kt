/*
 * Adds one lazy-list item showing the search result's team count as a tappable title bar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult

/**
 * @param counts Build paragraph text
 */
fun LazyListScope.teamsHeader(counts: SearchResult, onClick: (Int) -> Unit) {
    item {
        // Taps report 3, which sets this header apart from its siblings.
        TitleCountContent(
            title = stringResource(R.string.global_results_teams, counts.teamCount)
        ) { onClick(3) }
    }
}
