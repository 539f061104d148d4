package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable

/**
 * Extracted recomposition lambda for EmptyStateView
 */
@Composable
internal fun EmptyStateViewContent(text: String) {
    // The text arrives already resolved, so no resource lookup happens at this level.
    EmptyStateView(text)
}
