/*
 * Fills a lazy list scope from a paged meetup list: an empty-state row when nothing was found, one
 * keyed row per item, then a loading footer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter

import kotlin.Unit

// Extracted content lambda for LazyColumn
internal fun MeetupLazyColumnContent(
    meetups: LazyPagingItems<MeetupHistoryData>,
    emptyTextRes: Int,
    config: GlobalConfig?,
    enabled: Boolean,
    onMeetupClick: (String, String, Boolean) -> Unit,
    listScope: LazyListScope,
) {
    // Shows the empty row only once refresh has finished with zero items; while loading or after
    // an error, zero items adds nothing here.
    if (meetups.itemCount == 0 && meetups.loadState.source.refresh is LoadState.NotLoading) {
        listScope.item {
            EmptyItemContent(emptyTextRes)
        }
    }

    // Each row is keyed by its dateId, so rows keep their state as pages load; LazyColumn needs
    // these keys to be distinct.
    listScope.items(count = meetups.itemCount, key = meetups.itemKey { MeetupDataKey(it) }) { i ->
        MeetupItemContent(meetups, config, enabled, onMeetupClick, i)
    }

    // Added after the rows so the footer sits below them.
    listScope.addLoadingFooter(meetups)
}
