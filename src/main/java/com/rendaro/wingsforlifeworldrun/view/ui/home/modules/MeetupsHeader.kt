/*
 * Adds one lazy-list item showing the search result's meetup count as a tappable title bar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult

/**
 * @param counts Build paragraph text
 */
fun LazyListScope.meetupsHeader(counts: SearchResult, onClick: (Int) -> Unit) {
    item {
        // Taps report 2, while the sibling headers report 1, 3 and 4.
        TitleCountContent(
            title = stringResource(R.string.global_results_training_meetups, counts.meetupCount)
        ) { onClick(2) }
    }
}
