package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import meetup.MeetupDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import android.content.Context
import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer2
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RecentSearchesFlow2
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.StaticConfigFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamCaptainFlow
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.removeDuplicateBy
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.repository.AccountRepository
import app.repository.MeetupApi
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.RaceStateSource

internal suspend fun CoroutineScope.getMeetupData(
    connectApi: ConnectApi,
    userPreferences: UserPreferencesStore,
    meetupId: String,
    dateId: String?,
): MeetupDetails {
    // Written by the attendees mapper and read only after the attendees result has been awaited,
    // so it holds the final total then. It stays 0 when there is no pagination total.
    var numberOfAttendees = 0
    val userLanguage = userPreferences.getLanguage2()
    val meetupDeferred = async { connectApi.getMeetup(userLanguage, meetupId).mapOrThrow() }
    val upcomingDatesDeferred = async {
        when {
            // A given dateId fetches just that date as a one-element list.
            dateId != null ->
                listOf(connectApi.getMeetupDate(userLanguage, dateId).mapOrThrow())

            else ->
                connectApi.getMeetupUpcomingDates(userLanguage, meetupId).mapOrThrow()
        }
    }
    val upcomingAttendeesDeferred = async {
        connectApi.getMeetupAttendeesForDate(
            language = userLanguage,
            dateId = (upcomingDatesDeferred.await().firstOrNull()?.id).orEmpty(),
            page = 1,
            null,
        ).mapOrThrowHandled(
            mapper = {
                numberOfAttendees = it.pagination?.total ?: 0
                it.data.toList()
            },
            mapError = {
                when (val message = it.body?.message) {
                    // An error body with no message maps to NetworkException.
                    null -> NetworkException()

                    else ->
                        ServiceException(message)
                }
            }
        )
    }
    val firstFourCommentsFromFirstPageDeferred = async {
        connectApi.getMeetupComments(
            apiLangHeader = userLanguage,
            meetupId = meetupId,
            page = 1,
        ).mapOrThrow()
    }

    val meetup = meetupDeferred.await()
    val upcomingAttendees = upcomingAttendeesDeferred.await()
    val upcomingDates = upcomingDatesDeferred.await()
    // An error from awaiting the comments gives an empty list instead of propagating, and only the
    // first four are kept.
    val firstFourCommentsFromFirstPage = try {
        firstFourCommentsFromFirstPageDeferred.await().take(4)
    } catch (e: Exception) {
        listOf()
    }

    return MeetupDetails(
        meetup = meetup,
        attendees = upcomingAttendees,
        upcomingDates = upcomingDates,
        firstFourCommentsFromFirstPage = firstFourCommentsFromFirstPage,
        numberOfAttendees = numberOfAttendees,
    )
}

/**
 * Meetup repository backed by connectApi; authenticated calls send the stored language and the
 * bearer-prefixed access token, and any unsuccessful response is thrown to the caller by
 * ensureSuccessOrThrow.
 */
class LocationsRepositoryImpl(
    private val context: Context,
    private val raceTimeRepository: ObservableStateApi,
    private val networkTimeRepository: NetworkClock,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val connectApi: ConnectApi,
    private val externalApi: ExternalApi,
    private val locationRepository: RaceStateSource,
) : MeetupApi {

    /**
     * The auth lookup uses ?., so with no stored auth prependBearer2 receives a null token.
     */
    override suspend fun deleteMessage(id: String) {
        withContext(Dispatchers.IO) {
            connectApi.deleteMessage(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                id
            ).ensureSuccessOrThrow()
        }
    }

    override suspend fun loadStaticConfig() {
        withContext(Dispatchers.IO) {
            userPreferences.setStaticConfig(
                connectApi.getStaticConfig(userPreferences.getLanguage2()).ensureSuccessOrThrow()
            )
        }
    }

    /**
     * Pages are numbered from 1, ten items each; removeDuplicateBy drops any item whose id already
     * appeared on an earlier page.
     */
    override fun getPastMeetups() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            PastMeetupsPagingSource(connectApi, userPreferences)
        }
    ).flow.removeDuplicateBy { it.id }

    override suspend fun attendMeetup(id: String) {
        withContext(Dispatchers.IO) {
            connectApi.attendMeetup(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                id
            ).ensureSuccessOrThrow()
        }
    }

    override suspend fun setAttendingMeetupRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            userPreferences.setAttendingMeetupRecentSearches(searches)
        }
    }

    // Combined in groups, as combine takes at most five flows.
    override fun getLocationsConfig(): Flow<LocationsConfig> {
        // combine emits nothing until every source has emitted once, so filterNotNull holds this
        // group back until a global config and a last pre-race location exist.
        val locationsConfigFlow = combine(
            appPreferences.getGlobalConfigFlow().filterNotNull(),
            appPreferences.getLastPreraceLocationFlow().filterNotNull().asStringFlow(),
            userPreferences.getDataStore2(userPreferences.context).let { dataStore ->
                StaticConfigFlow(dataStore.data, userPreferences, dataStore)
            }.asMeetupConfigFlow(),
            accountRepository.getParticipantDataFlow(),
            TeamCaptainFlow(userPreferences.getDataStore2(userPreferences.context).data),
        ) { globalConfig, lastPreraceLocation, meetupConfig, participant, teamCaptain ->
            NearbyLocationsConfig(
                globalConfig,
                meetupConfig,
                lastPreraceLocation,
                participant,
                teamCaptain,
            )
        }
        // Race time fields come from raceTimeRepository; each change in any of them yields a new
        // NearbyLocationsConfig9.
        val nearbyLocationsConfigFlow = combine(
            raceTimeRepository.observeState3().asZonedDateTimeFlow(),
            raceTimeRepository.observeState9().asIntegerFlowWrapper2(),
            userPreferences.getUserTeamIdFlow().asMappedStringFlow(),
            raceTimeRepository.observeState8(),
            raceTimeRepository.observeState6(),
        ) { now, preRaceStart, userTeamId, preRaceStatus, raceStatus ->
            NearbyLocationsConfig9(now, preRaceStart, userTeamId, preRaceStatus, raceStatus)
        }
        // The static config is required here too; a null from getStaticConfigFlow blocks the whole
        // group, and loadStaticConfig is what stores it.
        val meetupsConfigFlow = combine(
            userPreferences.getTeamRecentSearchesFlow(),
            accountRepository.getMeetupFlow(),
            userPreferences.getRaceTimeDataFlow(),
            userPreferences.getStaticConfigFlow().filterNotNull(),
            accountRepository.getAccountFlow()
        ) { t1, t2, t3, staticConfig, account ->
            MeetupsConfig(
                recentSearches = t1,
                attendingMeetup = t2,
                raceTimeData = t3,
                staticConfig = staticConfig,
                account = account,
            )
        }

        // The fourth group is built inline; the outer combine waits for all four groups, and
        // distinctUntilChanged drops a result equal to the previous one.
        return combine(
            locationsConfigFlow,
            nearbyLocationsConfigFlow,
            meetupsConfigFlow,
            combine(
                locationRepository.getRaceStateFlow(),
                userPreferences.getUserInfoFlow(),
                accountRepository.getOnboardingFlow(),
                userPreferences.getDataStore2(userPreferences.context).let { dataStore ->
                    RecentSearchesFlow2(dataStore.data, userPreferences, dataStore)
                }.distinctUntilChanged(),
                userPreferences.getRunEventFlow(),
            ) { locationRace, userInfo, accountInfo, recentSearches, raceEvent, ->
                RunEvent6Config(
                    locationRace,
                    userInfo,
                    accountInfo,
                    recentSearches,
                    raceEvent,
                )
            },
        ) { nearbyLocationsConfig, nearbyLocationsConfig9, meetupsConfig, locationsConfig14 ->
            LocationsConfig(
                nearbyLocationsConfig,
                nearbyLocationsConfig9,
                meetupsConfig,
                locationsConfig14,
            )
        }.distinctUntilChanged()
    }

    /**
     * No withContext here, so the request runs on the caller's dispatcher; the same holds for
     * updateMeetup and updateMeetupDate.
     */
    override suspend fun deleteMeetup(id: String) {
        val response = connectApi.deleteMeetup(
            locale = userPreferences.getLanguage2(),
            authHeader = userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            id = id
        )
        response.ensureSuccessOrThrow()
    }

    override suspend fun updateMeetup(
        id: String,
        data: MeetupRequest
    ) {
        val response = connectApi.updateMeetup(
            locale = userPreferences.getLanguage2(),
            authHeader = userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            id = id,
            body = data
        )
        response.ensureSuccessOrThrow()
    }

    override suspend fun uploadHeaderImage(image: Bitmap, type: ImageType, meetupId: String) {
        withContext(Dispatchers.IO) {
            connectApi.uploadHeaderImage(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                meetupId,
                image,
                type
            ).ensureSuccessOrThrow()
        }
    }

    override suspend fun leaveMeetup(id: String) {
        withContext(Dispatchers.IO) {
            connectApi.leaveMeetup(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                id
            ).ensureSuccessOrThrow()
        }
    }

    override suspend fun getMeetup(id: String) = withContext(Dispatchers.IO) {
        connectApi.getMeetup(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            id
        ).ensureSuccessOrThrow()
    }

    /**
     * Attendee pages hold five items, start at page 1, and are filtered by search; duplicates by
     * id are removed as in getPastMeetups.
     */
    override fun getMeetupAttendees(
        id: String,
        search: String
    ) = Pager(
        config = PagingConfig(pageSize = 5),
        initialKey = 1,
        pagingSourceFactory = {
            MeetupAttendeesPagingSource(connectApi, userPreferences, id, search)
        }
    ).flow.removeDuplicateBy { it.id }

    override suspend fun postMessage(id: String, content: String) {
        withContext(Dispatchers.IO) {
            connectApi.postMessage(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                id,
                content
            ).ensureSuccessOrThrow()
        }
    }

    /**
     * Returns the body checked by ensureSuccessOrThrow, so a failed create throws instead of
     * returning.
     */
    override suspend fun createMeetup(meetup: MeetupRequest) = withContext(Dispatchers.IO) {
        connectApi.createMeetup(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            meetup
        ).ensureSuccessOrThrow()
    }

    /**
     * A cold flow: each collection sends one request and emits one result, with the request run on
     * Dispatchers.IO; a failed response is thrown to the collector.
     */
    override fun getMeetups(
        center: LatLng,
        bounds: LatLng,
        radiusKm: Int?,
        count: Int?,
        type: Int?,
        status: Int?,
        includeEmpty: Boolean
    ) = flow {
        emit(
            connectApi.getMeetups(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                center,
                bounds,
                radiusKm,
                count,
                type,
                status,
                includeEmpty,
            ).ensureSuccessOrThrow()
        )
    }.flowOn(Dispatchers.IO).distinctUntilChanged()

    override fun getMeetupMessages(id: String) = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            MeetupMessagesPagingSource(connectApi, userPreferences, id)
        }
    ).flow.removeDuplicateBy { it.id }

    override fun getUpcomingMeetups() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            UpcomingMeetupsPagingSource(connectApi, userPreferences)
        }
    ).flow.removeDuplicateBy { it.id }

    /**
     * Result type is whatever the checked response body is; a failure throws rather than yielding
     * zero.
     */
    override suspend fun getAttendingTotalAmount(id: String) = withContext(Dispatchers.IO) {
        connectApi.getAttendingTotalAmount(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            id
        ).ensureSuccessOrThrow()
    }

    /**
     * Goes to externalApi, so neither language nor auth is sent.
     */
    override suspend fun getViewerCountryLocation() = withContext(Dispatchers.IO) {
        externalApi.getViewerCountryLocation().ensureSuccessOrThrow()
    }

    override suspend fun getMeetupData(city: String, country: String) = withContext(Dispatchers.IO) {
        connectApi.getMeetupData(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            city,
            country
        ).ensureSuccessOrThrow()
    }

    /**
     * memberId is passed before eventId, the reverse of this method's parameter order.
     */
    override suspend fun deleteAttendee(
        eventId: String,
        memberId: String
    ) {
        withContext(Dispatchers.IO) {
            connectApi.deleteAttendee(
                userPreferences.getLanguage2(),
                userPreferences.getUserAuth()?.accessToken.prependBearer2(),
                memberId,
                eventId
            ).ensureSuccessOrThrow()
        }
    }

    override suspend fun updateMeetupDate(id: String, date: MeetingDate) {
        val response = connectApi.updateMeetupDate(
            locale = userPreferences.getLanguage2(),
            authHeader = userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            id = id,
            date = date
        )
        response.ensureSuccessOrThrow()
    }

    /**
     * Covers the signed-in user, so only language and token are sent, with no meetup id.
     */
    override suspend fun getAttendingMeetupDateIds() = withContext(Dispatchers.IO) {
        connectApi.getAttendingMeetupDateIds(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2()
        ).ensureSuccessOrThrow()
    }

    override suspend fun getLatestMeetupMessages(meetupId: String) = withContext(Dispatchers.IO) {
        connectApi.getLatestMeetupMessages(
            userPreferences.getLanguage2(),
            userPreferences.getUserAuth()?.accessToken.prependBearer2(),
            meetupId
        ).ensureSuccessOrThrow()
    }
}
