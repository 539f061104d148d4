/*
 * Draws one meetup row of a paged search list. The meetup at the given index is read from the
 * paging items and, once loaded, passed with the config, flag and click callback to
 * MeetupItemContent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal class SearchScreenMeetupItem7(
    private val meetups: LazyPagingItems<MeetupItem>,
    private val config: GlobalConfig,
    private val meetupFlag: Boolean,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
                            // Indexing LazyPagingItems tells the pager this position was reached
                            // and returns null for a placeholder that is not loaded yet.
                            val item = meetups[index]
                            if (item != null) {
                                MeetupItemContent(
                                    item,
                                    config,
                                    meetupFlag,
                                    onClick
                                )
                            }
  }
}
