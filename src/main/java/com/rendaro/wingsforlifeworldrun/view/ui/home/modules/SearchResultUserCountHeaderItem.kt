/*
 * Draws a list header showing the search result's user count, using zero while the result is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult2

internal class SearchResultUserCountHeaderItem(
    private val searchResult: SearchResult2?,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        it: Composer,
        changed: Int,
    ) {
        // Draws when the change flags call for it or the composer is not skipping; otherwise the
        // whole group is skipped and its previous output kept.
        if (changed and 81 != 16 || !it.skipping) {
            ListResultCountHeader(
                0,
                searchResult?.userCount ?: 0,
                0,
                1,
                it,
            )
        } else {
            it.skipToGroupEnd()
        }
    }
}
