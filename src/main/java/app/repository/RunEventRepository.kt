package app.repository

import androidx.paging.PagingData
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow

/**
 * Run events: the events on the map, the user's registrations and each event's participants.
 */
interface RunEventRepository {
    suspend fun getRegisteredRunEventIds(): List<String?>?
    suspend fun loadRegisteredAppRunEvent(runEventId: String?)
    suspend fun getIndividualRunEvent(): RunEventItem?
    suspend fun getLatestFlagshipRunRegistrationId(): String?
    suspend fun getLatestFlagshipRunRegistrationStartingPoint(): String?
    fun getOrganizedRunEventsForMapArea(
        southWestCorner: LatLng?,
        northEastCorner: LatLng?,
        searchFlagship: Boolean,
        searchRegistered: Boolean,
        searchOrganized: Boolean,
        searchHiking: Boolean,
        showOpenForRegistration: Boolean,
        showClosedForRegistration: Boolean,
    ): Flow<PagingData<RunEventData>>
    fun getRegisteredRunEvents(): Flow<PagingData<Pair<ParticipantData, RunEventData>>>
    fun getEventParticipants(eventId: String, participantSearch: String?): Flow<PagingData<ParticipantData>>
    suspend fun setEventParticipantRecentSearches(searches: List<String>)
    suspend fun switchRunEvent(runEventId: String?, targetRunEventId: String?)
    suspend fun getRunEventData(runEventId: String?): RunEventData?
}
