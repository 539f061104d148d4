package app.repository

import androidx.paging.PagingData
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import kotlinx.coroutines.flow.Flow

/**
 * Run events: the events on the map, the user's registrations and each event's participants.
 */
interface RunEventRepository {
    suspend fun getRegisteredRunEventIds(): List<String>
    suspend fun loadRegisteredAppRunEvent(runEventId: String?)
    suspend fun getIndividualRunEvent(): RunEventItem?
    suspend fun getLatestFlagshipRunRegistrationId(): String?
    suspend fun getLatestFlagshipRunRegistrationStartingPoint(): String?

    /**
     * The flagship and app-organized events within the circle through edge around center, with the
     * chosen characteristics; the default search state is not limited to the area.
     */
    fun getRunEvents(
        center: LatLng,
        edge: LatLng,
        barrierFree: Boolean,
        refreshmentStation: Boolean,
        city: Boolean,
        nature: Boolean,
        seaSide: Boolean,
        defaultState: Boolean,
    ): Flow<List<RunEventItem>>
    fun getRegisteredRunEvents(): Flow<PagingData<Pair<ParticipantData, RunEventData>>>
    fun getEventParticipants(eventId: String, participantSearch: String?): Flow<PagingData<EventParticipant>>
    suspend fun setEventParticipantRecentSearches(searches: List<String>)
    suspend fun switchRunEvent(participantId: String?, targetRunEventId: String?)
    suspend fun getRunEventData(runEventId: String?): RunEventData?
}
