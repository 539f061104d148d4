/*
 * Fills a box with a full-size LazyColumn whose rows are built by MeetupLazyColumnContent: an
 * empty-state row, the meetup rows and a loading footer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

// Extracted content lambda for PullToRefreshBox
@Composable
internal fun BoxScope.PullToRefreshContent(
    meetups: LazyPagingItems<MeetupHistoryData>,
    emptyTextRes: Int,
    config: GlobalConfig?,
    enabled: Boolean,
    onMeetupClick: (String, String, Boolean) -> Unit,
) {
    // rememberLazyListState keeps the scroll position across recompositions, and fillMaxSize makes
    // the list take up the whole box.
    LazyColumn(modifier = Modifier.fillMaxSize(), state = rememberLazyListState()) {
        // this is the LazyColumn's LazyListScope, passed on so the rows are added to this column.
        MeetupLazyColumnContent(meetups, emptyTextRes, config, enabled, onMeetupClick, this)
    }
}
