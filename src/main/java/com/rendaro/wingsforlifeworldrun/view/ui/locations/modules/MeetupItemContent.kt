/*
 * Draws one row of a paged meetup list by loading the item at the index and passing it to
 * MeetupView.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

// Extracted content lambda for LazyColumn items
@Composable
internal fun LazyItemScope.MeetupItemContent(
    meetups: LazyPagingItems<MeetupHistoryData>,
    config: GlobalConfig?,
    enabled: Boolean,
    onMeetupClick: (String, String, Boolean) -> Unit,
    index: Int
) {
    // Indexing LazyPagingItems returns the loaded item, or null for a placeholder, and records the
    // access so nearby pages can load.
    val meetup = meetups[index]
    // A null row draws nothing until its data arrives.
    if (meetup != null) {
        MeetupView(meetup, config, enabled, onMeetupClick)
    }
}
