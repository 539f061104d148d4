package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.location.Location
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.RunEventRepository
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.removeDuplicateBy
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class RunEventRepositoryImpl(
    private val accountApi: AccountApi,
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val raceTimeRepository: RaceTimeRepository,
    private val networkTimeRepository: NetworkTimeRepository,
) : RunEventRepository {

    /** The signed-in user's bearer header, read once per call. */
    private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

    /** The registration year of the race, or the network year where it has none. */
    private fun registrationYear() =
        raceTimeRepository.raceTimeData.value.registrationYear ?: networkTimeRepository.getZonedNow().year

    /**
     * The ids of the events the user is registered for.
     */
    override suspend fun getRegisteredRunEventIds(): List<String> {
        return withContext(Dispatchers.IO) {
            eventApi.getRegisteredRunEventIds(
                acceptLanguage = userPreferences.getLanguage(),
                authToken = bearer()
            ).mapOrThrow().data
        }
    }

    /**
     * Loads the event with its track, story and participants and stores it as the user's app run
     * event; a failed request leaves the stored one.
     */
    override suspend fun loadRegisteredAppRunEvent(runEventId: String?) {
        withContext(Dispatchers.IO) {
            getRunEventData(runEventId)?.let { userPreferences.setRegisteredAppRunEvent(it) }
        }
    }

    /**
     * The individual app run event; the stored one when the request fails.
     */
    override suspend fun getIndividualRunEvent(): RunEventItem? {
        return withContext(Dispatchers.IO) {
            eventApi.getIndividualAppRunEvent(userPreferences.getLanguage())
                .mapOrNull { it.data.firstOrNull() }
                ?.also { userPreferences.setIndividualRunEvent(it) }
                ?: userPreferences.individualRunEventFlow.first()
        }
    }

    /**
     * The registration year takes precedence, and the network year applies only when it is null.
     */
    override suspend fun getLatestFlagshipRunRegistrationId(): String? {
        return withContext(Dispatchers.IO) {
            getLatestFlagshipRunRegistration()?.id
        }
    }

    /**
     * Same flagship lookup as the registration id above, returning the event it starts at.
     */
    override suspend fun getLatestFlagshipRunRegistrationStartingPoint(): String? {
        return withContext(Dispatchers.IO) {
            getLatestFlagshipRunRegistration()?.eventId
        }
    }

    // Flagship registration of the registration year, falling back to the current network year
    private suspend fun getLatestFlagshipRunRegistration(): ParticipantData? {
        return accountApi.getParticipants(
            acceptLanguage = userPreferences.getLanguage(),
            authToken = bearer(),
            cursor = "",
            eventType = "",
        ).mapOrThrow().data.find {
            it.isFlagship && it.eventYear == registrationYear()
        }
    }

    /**
     * All pages of the event search, emitted once as one list. The radius is the distance from
     * center to edge in kilometres; unchosen characteristics are not sent.
     */
    override fun getRunEvents(
        center: LatLng,
        edge: LatLng,
        barrierFree: Boolean,
        refreshmentStation: Boolean,
        city: Boolean,
        nature: Boolean,
        seaSide: Boolean,
        defaultState: Boolean,
    ): Flow<List<RunEventItem>> = flow {
        val radius = FloatArray(1)
        Location.distanceBetween(center.latitude, center.longitude, edge.latitude, edge.longitude, radius)
        val events = mutableListOf<RunEventItem>()
        var page = 1
        do {
            val response = eventApi.getAppAndFlagshipRunEvents(
                acceptLanguage = userPreferences.getLanguage(),
                page = page,
                latitude = center.latitude.takeUnless { defaultState },
                longitude = center.longitude.takeUnless { defaultState },
                radius = (radius[0] / 1000f).takeUnless { defaultState },
                barrierFree = 1.takeIf { barrierFree },
                refreshmentStation = 1.takeIf { refreshmentStation },
                city = "city".takeIf { city },
                nature = "nature".takeIf { nature },
                seaSide = "seaside".takeIf { seaSide },
            ).mapOrThrow()
            events += response.data
            page++
        } while (page <= (response.pagination?.lastPage ?: 1))
        emit(events.toList())
    }.flowOn(Dispatchers.IO)

    /**
     * The factory builds a new paging source each time the data is invalidated, loading 5 items
     * per page.
     */
    override fun getRegisteredRunEvents(): Flow<PagingData<Pair<ParticipantData, RunEventData>>> {
        return Pager(
            config = PagingConfig(pageSize = 5),
            pagingSourceFactory = {
                RegisteredRunEventPagingSource(
                    accountApi = accountApi,
                    eventApi = eventApi,
                    userPreferences = userPreferences,
                    raceTimeRepository = raceTimeRepository,
                    networkTimeRepository = networkTimeRepository,
                )
            }
        ).flow
    }

    override fun getEventParticipants(eventId: String, participantSearch: String?): Flow<PagingData<EventParticipant>> {
        return Pager(
            config = PagingConfig(pageSize = 5),
            pagingSourceFactory = {
                EventParticipantSource(
                    eventApi = eventApi,
                    userPreferences = userPreferences,
                    eventId = eventId,
                    query = participantSearch,
                )
            }
        ).flow.removeDuplicateBy {
            // Participants are deduplicated by id through removeDuplicateBy.
            it.id
        }
    }

    override suspend fun setEventParticipantRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setEventParticipantRecentSearches(searches)
        }
    }

    /**
     * Moves the participation to the target event; nothing happens without both ids.
     */
    override suspend fun switchRunEvent(
        participantId: String?,
        targetRunEventId: String?
    ) {
        if (participantId == null || targetRunEventId == null) return
        withContext(Dispatchers.IO) {
            eventApi.switchRunEvent(
                acceptLanguage = userPreferences.getLanguage(),
                authToken = bearer(),
                participantId = participantId,
                eventId = targetRunEventId,
            ).mapOrThrow()
        }
    }

    /**
     * The event with its track, story and participants; null without an id or when the event
     * request fails.
     */
    override suspend fun getRunEventData(
        runEventId: String?
    ): RunEventData? {
        if (runEventId == null) return null
        return withContext(Dispatchers.IO) {
            eventApi.getRunEvent(
                acceptLanguage = userPreferences.getLanguage(),
                eventId = runEventId
            ).mapOrNull { it.data }?.let { toRunEventData(it, eventApi, userPreferences) }
        }
    }
}
