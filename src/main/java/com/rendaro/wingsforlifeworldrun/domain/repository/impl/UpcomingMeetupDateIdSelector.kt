/*
 * Returns the dateId of a meetup history entry as an untyped key.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData

internal object UpcomingMeetupDateIdSelector : (MeetupHistoryData) -> Any? {
    override fun invoke(data: MeetupHistoryData): Any? = data.dateId
}
