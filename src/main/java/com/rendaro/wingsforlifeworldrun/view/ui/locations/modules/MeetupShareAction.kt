/*
 * Reports a meetup click with share set to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

import kotlin.Unit

// Extracted click lambda in MeetupView
internal fun MeetupShareAction(meetup: MeetupHistoryData, onMeetupClick: (String, String, Boolean) -> Unit) {
    // Uses the nested event's dateId, not the item's own dateId used as its list key.
    onMeetupClick(meetup.event.dateId, meetup.date, true)
}
