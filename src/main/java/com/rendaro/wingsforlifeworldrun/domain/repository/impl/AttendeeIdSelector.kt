/*
 * Function object that returns an Attendee's id, widened to the return type Any.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.connect.Attendee

internal object AttendeeIdSelector: (Attendee) -> Any {
    override fun invoke(attendee: Attendee) = attendee.id
}
