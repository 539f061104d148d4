package meetup

import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.UpcomingDate

/**
 * A meetup with its next dates, the attendees of the first date, the first comments and the
 * number of attendees the backend counts.
 */
data class MeetupDetails(
    val meetup: Meetup,
    val attendees: List<Attendee>,
    val upcomingDates: List<UpcomingDate>,
    val firstFourCommentsFromFirstPage: List<MeetupComment>,
    val numberOfAttendees: Int,
)
