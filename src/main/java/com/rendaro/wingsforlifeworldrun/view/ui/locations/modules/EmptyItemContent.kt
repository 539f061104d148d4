package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Extracted content lambda for the empty-state item of the meetup list
@Composable
internal fun LazyItemScope.EmptyItemContent(emptyTextRes: Int) {
    // emptyTextRes must be a string resource id, resolved during composition.
    EmptyStateView(stringResource(emptyTextRes))
}
