package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import app.tuples.QuadrupleFactory

/** Maps an attendee to its list item data; the name part is null when blank. */
object LocationsTabScreenLambda7AttendeeLabel : Function1<Attendee, Any?> {
    override fun invoke(attendee: Attendee): Any? {
        // Example: "Anna" and "K" give "Anna K.". With lastnameShort null, "Anna " trims to
        // "Anna", giving "Anna.". With both null, the result is null.
        return QuadrupleFactory.create(
            Triple(
                attendee.id,
                attendee.avatar,
                "${attendee.firstname.orEmpty()} ${attendee.lastnameShort.orEmpty()}"
                    .trim()
                    .takeIf { it.isNotBlank() }
                    ?.plus(".")
            ),
            attendee.nationality
        )
    }
}
