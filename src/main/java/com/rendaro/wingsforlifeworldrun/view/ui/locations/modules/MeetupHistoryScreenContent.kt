/*
 * Passes two paged meetup lists, the optional config, the enabled flag and four callbacks to
 * MeetupHistoryScreen, adding no state or logic.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

/**
 * Extracted recomposition lambda for MeetupHistoryScreen
 */
@Composable
internal fun MeetupHistoryScreenContent(
    firstTabMeetups: LazyPagingItems<MeetupHistoryData>,
    secondTabMeetups: LazyPagingItems<MeetupHistoryData>,
    config: GlobalConfig?,
    enabled: Boolean,
    onRefresh: () -> Unit,
    onMeetupClick: (String, String, Boolean) -> Unit,
    onAction: () -> Unit,
    onBack: () -> Unit
) {
    // Arguments are positional, and several share a type (the two lists; onRefresh, onAction and
    // onBack), so swapping them would still compile.
    MeetupHistoryScreen(firstTabMeetups, secondTabMeetups, config, enabled, onRefresh, onMeetupClick, onAction, onBack)
}
