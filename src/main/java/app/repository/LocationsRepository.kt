/*
 * Gives the meetup screens their reads and writes as suspend calls and their lists as flows. Long
 * lists (past and upcoming meetups, attendees, messages) come as Flows of PagingData, which the
 * paging library loads page by page as they are collected. The map search returns a Flow of whole
 * lists, and getLatestMeetupMessages returns a plain list.
 */
package app.repository

import android.graphics.Bitmap
import androidx.paging.PagingData
import app.config2.LocationsConfig
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.connect.CreatedMeetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import kotlinx.coroutines.flow.Flow
import meetup.MeetupDetails

/**
 * The locations repository: meetups, their dates, attendees and messages.
 */
interface LocationsRepository {
    suspend fun deleteMessage(id: String)
    suspend fun loadStaticConfig()
    fun getPastMeetups(): Flow<PagingData<MeetupHistoryData>>
    /**
     * Paired with leaveMeetup, and both take only the meetup id.
     */
    suspend fun attendMeetup(id: String)
    suspend fun setAttendingMeetupRecentSearches(searches: List<String>)
    fun getLocationsConfig(): Flow<LocationsConfig>
    suspend fun deleteMeetup(id: String)
    suspend fun updateMeetup(id: String, data: MeetupRequest)
    /**
     * This has the same signature as TeamRepository.uploadImage, with the meetup id last.
     */
    suspend fun uploadHeaderImage(image: Bitmap, type: ImageType, meetupId: String)
    suspend fun leaveMeetup(id: String)
    suspend fun getMeetup(id: String): Meetup
    fun getMeetupAttendees(id: String, search: String): Flow<PagingData<Attendee>>
    suspend fun postMessage(id: String, content: String)
    suspend fun createMeetup(meetup: MeetupRequest): CreatedMeetup
    /**
     * The area is given by a center and an edge point. The distance and secondsPerKm bounds are
     * optional Ints, and the latter is a pace, so 5:00 min/km is 300.
     */
    fun getMeetups(
        center: LatLng,
        edge: LatLng,
        distanceFrom: Int?,
        distanceTo: Int?,
        secondsPerKmFrom: Int?,
        secondsPerKmTo: Int?,
        defaultState: Boolean,
    ): Flow<List<MeetupItem>>
    fun getMeetupMessages(id: String): Flow<PagingData<MeetupComment>>
    fun getUpcomingMeetups(): Flow<PagingData<MeetupHistoryData>>
    suspend fun getAttendingTotalAmount(id: String): Int
    /**
     * The return is nullable, so callers need a fallback when it is null.
     */
    suspend fun getViewerCountryLocation(): LatLng?
    suspend fun getMeetupData(meetupId: String, dateId: String?): MeetupDetails
    suspend fun deleteAttendee(eventId: String, memberId: String)
    suspend fun updateMeetupDate(id: String, date: MeetingDate)
    /**
     * The return is nullable, so null has to be handled apart from an empty list.
     */
    suspend fun getAttendingMeetupDateIds(): List<String>?
    suspend fun getLatestMeetupMessages(meetupId: String): List<MeetupComment>
}
