/*
 * Adds one lazy-list item showing the search result's run event count as a tappable title bar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult

/**
 * @param counts Build paragraph text
 */
fun LazyListScope.raceDayHeader(counts: SearchResult, onClick: (Int) -> Unit) {
    item {
        // Taps report 1, so the caller can tell this header apart from the others.
        TitleCountContent(
            title = stringResource(
                R.string.global_results_race_day_events,
                counts.runEventCount
            )
        ) { onClick(1) }
    }
}
