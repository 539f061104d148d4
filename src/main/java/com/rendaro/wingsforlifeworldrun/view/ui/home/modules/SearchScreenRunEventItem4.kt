/*
 * Draws one run event row of a paged search list. The event at the given index is read from the
 * paging items. Once loaded, it is shown through RunEventRowContent with the config, filter list
 * and click callback, inside a box padded horizontally.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventRowContent

internal class SearchScreenRunEventItem4(
    private val runEvents: LazyPagingItems<RunEventItem>,
    private val config: GlobalConfig,
    private val filters: List<String>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
                            // A null here is a placeholder for a position that is not loaded yet,
                            // and reading it also tells the pager this index was reached.
                            val item = runEvents[index]
                            if (item != null) {
                                // Adds 24 dp of padding on both the left and right; nothing is
                                // added above or below.
                                Box(
                                    modifier = Modifier.padding(horizontal = 24.dp)
                                ) {
                                    RunEventRowContent(
                                        config,
                                        filters,
                                        item,
                                        onClick
                                    )
                                }
                            }
  }
}
