package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.cursorMapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.removeDuplicateBy
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.RunEventRepository

class RunEventRepositoryImpl(
    private val accountApi: AccountApi,
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val raceTimeRepository: ObservableStateApi,
    private val networkTimeRepository: NetworkClock,
) : RunEventRepository{
    /**
     * Reads the access token once per call from the team id flow and asks for events with
     * schedules, keeping only each event's runEventId.
     */
    override suspend fun getRegisteredRunEventIds(): List<String?>? {
        return withContext(Dispatchers.IO){
            accountApi.getAccountEvents(
                language = userPreferences.getLanguage(),
                schedules = true,
                authorization = prependBearer(userPreferences.getUserTeamIdFlow().first()?.accessToken)
            ).cursorMapOrThrow().map { it.runEventId }
        }
    }

    /**
     * The response is not read, so the caller gets no result back from this call.
     */
    override suspend fun loadRegisteredAppRunEvent(runEventId: String?) {
        withContext(Dispatchers.IO) {
            accountApi.postLoadEventIntoApp(
                authorization = prependBearer(userPreferences.getUserTeamIdFlow().first()?.accessToken),
                TransitionEventRequest(
                    transitionEventId = runEventId
                )
            )
        }
    }

    /**
     * Only the first account event matching both the leg type and the event type of
     * IndividualRunEventIds is used. Null when none match.
     */
    override suspend fun getIndividualRunEvent(): IndividualRunEvent? {
        return withContext(Dispatchers.IO){
            val response = async { accountApi.getAccountEvents(language = userPreferences.getLanguage(), authorization = prependBearer(
                userPreferences.getUserTeamIdFlow().first()?.accessToken)
            )}
            response.await().cursorMapOrThrow().find { it.eventLegTypeId == IndividualRunEventIds.eventLegTypeId && it.eventTypeId == IndividualRunEventIds.eventTypeId }?.let {
                IndividualRunEvent(
                    partnerId = it.partnerId,
                    runEventId = it.runEventId,
                    screenTwo = it.screenTwo,
                )
            }
        }
    }

    /**
     * The race state's registrationYear takes precedence, and the network year applies only when
     * it is null. For example, a null registrationYear with a network year of N matches only
     * participants whose eventYear is N.
     */
    override suspend fun getLatestFlagshipRunRegistrationId(): String?{
        return withContext(Dispatchers.IO){
            val response = async { accountApi.getParticipants(language = userPreferences.getLanguage(), authorization = prependBearer(
                userPreferences.getUserTeamIdFlow().first()?.accessToken)
            )}
            response.await().cursorMapOrThrow().find {
                it.isFlagship && it.eventYear == (raceTimeRepository.observeState().value.registrationYear ?: networkTimeRepository.getZonedNow().year)
            }?.registrationId
        }
    }

    /**
     * Same flagship lookup as the registration id above, returning the starting point instead.
     */
    override suspend fun getLatestFlagshipRunRegistrationStartingPoint(): String?{
        return withContext(Dispatchers.IO){
            val response = async { accountApi.getParticipants(language = userPreferences.getLanguage(), authorization = prependBearer(
                userPreferences.getUserTeamIdFlow().first()?.accessToken)
            )}
            response.await().cursorMapOrThrow().find {
                it.isFlagship && it.eventYear == (raceTimeRepository.observeState().value.registrationYear ?: networkTimeRepository.getZonedNow().year)
            }?.startingPoint
        }
    }

    // Flagship registration of the race year, falling back to the current network year
    private suspend fun getLatestFlagshipRunRegistration(): ParticipantData? {
        // There is no dispatcher switch here, because the only caller runs it inside a flow that
        // flowOn moves to IO.
        return accountApi.getParticipants(
            language = userPreferences.getLanguage(),
            authorization = prependBearer(userPreferences.getUserTeamIdFlow().first()?.accessToken),
        ).cursorMapOrThrow().find {
            it.isFlagship && it.eventYear == (raceTimeRepository.observeState().value.registrationYear ?: networkTimeRepository.getZonedNow().year)
        }
    }

    /**
     * The flagship registration is fetched once per collection, before the Pager exists, so every
     * paging source built by the factory shares the same value.
     */
    override fun getOrganizedRunEventsForMapArea(
        southWestCorner: LatLng?,
        northEastCorner: LatLng?,
        searchFlagship: Boolean,
        searchRegistered: Boolean,
        searchOrganized: Boolean,
        searchHiking: Boolean,
        showOpenForRegistration: Boolean,
        showClosedForRegistration: Boolean,
    ): Flow<PagingData<RunEventData>> = kotlinx.coroutines.flow.i_2.m(flow {
        val currentParticipant = getLatestFlagshipRunRegistration()

        // Without a flagship registration for the year, registered and organized events are always
        // excluded, whatever the search flags say.
        val ignoreRegistered = currentParticipant == null
        val ignoreOrganized = currentParticipant == null

        emitAll(
            Pager(
                config = PagingConfig(pageSize = 5),
                pagingSourceFactory = {
                    OrganizedRunEventsPagingSource(
                        userPreferences = userPreferences,
                        eventApi = eventApi,
                        southWestCorner = southWestCorner,
                        northEastCorner = northEastCorner,
                        currentParticipant = currentParticipant?.runEventId,
                        searchFlagship = searchFlagship,
                        contactTypeIds = buildList {
                            // When both registration filters are off, an empty list is passed on.
                            if (showOpenForRegistration) add(RunEventContactTypes.OpenForRegistration)
                            if (showClosedForRegistration) add(RunEventContactTypes.ClosedForRegistration)
                        },
                        ignoreRegistered = ignoreRegistered ||! searchRegistered,
                        ignoreOrganized = ignoreOrganized ||! searchOrganized,
                        ignoreHiking = !searchHiking,
                    )
                }
            ).flow
        )
    }.flowOn(Dispatchers.IO))

    /**
     * The factory builds a new paging source each time the data is invalidated, loading 5 items
     * per page.
     */
    override fun getRegisteredRunEvents(): Flow<PagingData<RegisteredRunEventData>> {
        return Pager(
            config = PagingConfig(pageSize = 5),
            pagingSourceFactory = {
                RegisteredRunEventsPagingSource(
                    userPreferences = userPreferences,
                    accountApi = accountApi,
                )
            }
        ).flow
    }

    override fun getEventParticipants(eventId: String, participantSearch: String?): Flow<PagingData<ParticipantData>> {
        return Pager(
            config = PagingConfig(pageSize = 5),
            pagingSourceFactory = {
                EventParticipantsPagingSource(
                    runEventId = eventId,
                    participantSearch = participantSearch,
                    userPreferences = userPreferences,
                    eventApi = eventApi,
                )
            }
        ).flow.removeDuplicateBy {
            // Participants are deduplicated by registrationId through removeDuplicateBy.
            it.registrationId
        }
    }

    override suspend fun setEventParticipantRecentSearches(participants: List<ParticipantData>?) {
        withContext(Dispatchers.IO) {
            // A null list is passed through unchanged.
            userPreferences.setRecentEventParticipants(participants)
        }
    }

    override suspend fun switchRunEvent(
        runEventId: String?,
        targetRunEventId: String?
    ) {
        withContext(Dispatchers.IO) {
            // runEventId goes in as a request argument and targetRunEventId in the body, and
            // either may be null.
            accountApi.postSwitchRunEvent(
                runEventId = runEventId,
                authorization = prependBearer(userPreferences.getUserTeamIdFlow().first()?.accessToken),
                body = SwitchRunEventBody(runEventId = targetRunEventId),
            )
        }
    }

    override suspend fun getRunEventData(
        runEventId: String?
    ): RunEventData? {
        return withContext(Dispatchers.IO){
            // Only the first mapped event is returned. An empty result becomes null through
            // runCatching rather than NoSuchElementException, while failures from cursorMapOrThrow
            // still propagate.
            accountApi.getRunEventData(
                semicolonDelimitedRunEventIds = runEventId,
                authorization = prependBearer(userPreferences.getUserTeamIdFlow().first()?.accessToken)
            ).let { response ->
                response.cursorMapOrThrow()
            }.runCatching { first() }.getOrNull()
        }
    }
}
