package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

// Extracted key lambda for LazyColumn items
internal fun MeetupDataKey(data: MeetupHistoryData): Any {
    // Lazy list keys must be unique, so a repeated dateId makes the list throw.
    return data.dateId
}
