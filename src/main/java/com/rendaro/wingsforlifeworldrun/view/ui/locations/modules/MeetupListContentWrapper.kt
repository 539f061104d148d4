/*
 * Forwards a paged meetup list, config, enabled flag, empty-text resource id and the refresh and
 * click callbacks to MeetupListContent unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

/**
 * Extracted recomposition lambda for MeetupListContent
 */
@Composable
internal fun MeetupListContentWrapper(
    meetups: LazyPagingItems<MeetupHistoryData>,
    config: GlobalConfig?,
    enabled: Boolean,
    emptyTextRes: Int,
    onRefresh: () -> Unit,
    onMeetupClick: (String, String, Boolean) -> Unit
) {
    // Arguments are positional: onRefresh and onMeetupClick differ in type, but the order of the
    // other arguments must match MeetupListContent.
    MeetupListContent(meetups, config, enabled, emptyTextRes, onRefresh, onMeetupClick)
}
