package app.repository

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.exception.RemoveDuplicatesFlow
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import kotlinx.coroutines.flow.g_2

interface MeetupApi {
    suspend fun fetchMeetups()
    fun observeMeetups(): g_2<*>
    suspend fun fetchMeetup(id: String)
    suspend fun createMeetup(request: MeetupRequest)
    suspend fun updateMeetup(id: String, request: MeetupRequest)
    /**
     * The area is given by two LatLng corners. radius, zoom, offset and limit may each be null.
     * debounce is a required flag.
     */
    fun observeNearbyMeetups(
        northEast: LatLng,
        southWest: LatLng,
        radius: Int?,
        zoom: Int?,
        offset: Int?,
        limit: Int?,
        debounce: Boolean,
    ): g_2<*>
    suspend fun joinMeetup(id: String)
    suspend fun leaveMeetup(id: String)
    suspend fun cancelMeetup(id: String)
    /**
     * Returns a RemoveDuplicatesFlow rather than suspending, like the other validators here.
     */
    fun checkMeetupAccess(id: String, recordId: String): RemoveDuplicatesFlow<*>
    suspend fun inviteToMeetup(id: String, email: String)
    /**
     * getMeetupError and getMeetupRequestError are separate streams, so a caller watching one does
     * not see the other.
     */
    fun getMeetupError(): RemoveDuplicatesFlow<*>
    suspend fun fetchMeetupStats(id: String)
    fun validateMeetupTime(timeString: String): RemoveDuplicatesFlow<*>
    fun getMeetupRequestError(): RemoveDuplicatesFlow<*>
    suspend fun deleteMeetup(id: String)
    suspend fun clearMeetups()
    suspend fun syncMeetups(meetups: List<*>)
    suspend fun refreshMeetups()
    suspend fun rescheduleMeetup(id: String, meetingDate: MeetingDate)
    suspend fun fetchMeetupMembers(id: String)
    suspend fun rsvpMeetup(id: String, keyId: String)
    suspend fun reportMeetup(id: String, reason: String)

    /**
     * This has the same signature as TeamApi2.uploadImage. recordId may be null.
     */
    suspend fun uploadImage(file: Bitmap, imageType: ImageType, recordId: String?)
}
