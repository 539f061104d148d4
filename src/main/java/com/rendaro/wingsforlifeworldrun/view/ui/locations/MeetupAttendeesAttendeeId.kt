package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.Attendee

/** Maps an attendee to its id. */
object MeetupAttendeesAttendeeId : Function1<Attendee, String> {
    /**
     * Stateless, so one shared instance serves every composition.
     */
    override fun invoke(attendee: Attendee): String {
        return attendee.id
    }
}
