/*
 * Draws one meetup by passing its data, the optional config, the enabled flag and the click
 * callback to MeetupView.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

/**
 * Extracted recomposition lambda for MeetupView
 */
@Composable
internal fun MeetupViewWrapper(
    data: MeetupHistoryData,
    config: GlobalConfig?,
    enabled: Boolean,
    onMeetupClick: (String, String, Boolean) -> Unit
) {
    // config may be null here; this function does not check it.
    MeetupView(data, config, enabled, onMeetupClick)
}
