/*
 * Builds the data for one attendee row: the id, the avatar, a display name and the nationality. It
 * makes a Triple of the first three, and `add` extends it with the nationality into a Quadruple.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import app.tuples.add
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple

/** Maps an attendee to its list item data; the name part is null when blank. */
object MeetupAttendeesAttendeeLabel : Function1<Attendee, Quadruple<String?, PathWrapper?, String?, Nationality?>> {
    override fun invoke(attendee: Attendee): Quadruple<String?, PathWrapper?, String?, Nationality?> {
        // Missing parts become empty strings. For example, "Anna" and "K" give "Anna K.", and "K"
        // alone gives "K.". When both are missing the result is " ", which trims to blank, so the
        // name is null.
        return Triple<String?, PathWrapper?, String?>(
                attendee.id,
                attendee.avatar,
                "${attendee.firstname.orEmpty()} ${attendee.lastnameShort.orEmpty()}"
                    .trim()
                    .takeIf { it.isNotBlank() }
                    ?.plus(".")
        ).add(attendee.nationality)
    }
}
