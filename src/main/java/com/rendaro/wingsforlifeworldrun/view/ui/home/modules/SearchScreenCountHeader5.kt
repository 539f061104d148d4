/*
 * Renders a list result count header from the meetup count of the search result, showing 0 while
 * the result is still null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult2

internal class SearchScreenCountHeader5(
    private val searchResult: SearchResult2?,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
                            ListResultCountHeader(
                                count = searchResult?.meetupCount ?: 0
                            )
  }
}
