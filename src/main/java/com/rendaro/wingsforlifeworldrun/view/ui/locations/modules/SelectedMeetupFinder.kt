/*
 * Returns the first meetup whose id equals selectedMeetupItemId, or null when the list is empty or
 * nothing matches.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class SelectedMeetupFinder(
    private val state: LocationsTabData
) : () -> MeetupItem? {
    override fun invoke(): MeetupItem? =
        state.meetups.find { it.id == state.selectedMeetupItemId }
}
