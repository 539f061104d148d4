/*
 * Callback that opens the selected meetup by passing its id and true to onOpenMeetup. The
 * selection is read when the callback runs, and nothing happens if no meetup is selected or its id
 * is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.State

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal class OpenMeetupDetail(
    private val selectedMeetup: State<MeetupItem?>,
    private val onOpenMeetup: (String, Boolean) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val meetupItem: MeetupItem? = LocationsScreenParts.selectedMeetup(selectedMeetup)
        if (meetupItem != null) {
            val id: String? = meetupItem.id
            if (id != null) {
                onOpenMeetup.invoke(id, true)
            }
        }
    }

}
