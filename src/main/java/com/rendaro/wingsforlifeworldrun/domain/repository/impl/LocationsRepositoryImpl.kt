/*
 * Meetup ("locations") repository that turns ConnectApi calls, stored preferences and race,
 * account and network-time flows into the operations of LocationsRepository. Most suspend calls
 * switch to Dispatchers.IO. Authenticated calls send the stored access token with prependBearer
 * applied. Several operations are handed to command objects that receive the repository itself,
 * which is why some constructor fields are internal rather than private. List screens get Paging 3
 * flows with duplicates removed, and getLocationsConfig merges many flows into one
 * LocationsConfig.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.config2.LocationsConfig
import app.config2.PermissionConfig
import app.repository.AccountRepository
import app.repository.LocationsRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AttendingMeetupSearchesCollector
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimeLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimePreciseLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import com.rendaro.wingsforlifeworldrun.domain.exception.removeDuplicateBy
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.MessageRequest
import com.rendaro.wingsforlifeworldrun.util.createImagePart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import meetup.MeetupDetails
import java.time.ZoneId
import java.util.Locale

/**
 * Starts four async children in the receiver scope and joins them into MeetupDetails. The attendee
 * request waits for the dates request, because it needs the first date's id. Failures of the
 * meetup, dates or attendee requests are rethrown at their await, so the call fails. A failure of
 * the comment request only gives an empty comment list. Under supervisorScope (see the override
 * below), one failed child does not cancel its siblings.
 */
internal suspend fun CoroutineScope.getMeetupData(
    connectApi: ConnectApi,
    userPreferences: UserPreferencesStore,
    meetupId: String,
    dateId: String?,
): MeetupDetails {
    // Written inside the attendee coroutine's onSuccess and read only after that coroutine is
    // awaited, so it holds the pagination total, or 0 when pagination is null or the request never
    // succeeded.
    var numberOfAttendees = 0
    val userLanguage = userPreferences.getLanguage()
    val meetupDeferred = async { connectApi.getMeetup(userLanguage, meetupId).mapOrThrow().data }
    // With a dateId only that one date is fetched and wrapped in a one-element list. Without one,
    // all upcoming dates of the meetup are returned.
    val upcomingDatesDeferred = async {
        when {
            dateId != null ->
                listOf(connectApi.getMeetupDate(userLanguage, dateId).mapOrThrow().data)

            else ->
                connectApi.getMeetupUpcomingDates(userLanguage, meetupId).mapOrThrow().data
        }
    }
    // Loads only the first page of attendees for the first date. If there are no dates, orEmpty
    // sends an empty date id.
    val upcomingAttendeesDeferred = async {
        connectApi.getMeetupAttendeesForDate(
            acceptLanguage = userLanguage,
            meetupDateId = (upcomingDatesDeferred.await().firstOrNull()?.id).orEmpty(),
            page = 1,
            query = null,
        ).mapOrThrowHandled(
            onSuccess = {
                numberOfAttendees = it.pagination?.total ?: 0
                it.data.toList()
            },
            onServiceError = {
                when (val message = (it as? NetworkResponse.ServerError)?.body?.message) {
                    // A server error without a body message maps to a generic NetworkException.
                    // One with a message maps to a ServiceException that carries the server's
                    // text.
                    null -> NetworkException()

                    else ->
                        ServiceException(message)
                }
            }
        )
    }
    // Only the first page of comments is requested, and only its first four items are kept below.
    val firstFourCommentsFromFirstPageDeferred = async {
        connectApi.getMeetupComments(
            acceptLanguage = userLanguage,
            meetupId = meetupId,
            page = 1,
        ).mapOrThrow().data
    }

    // Awaiting in this order means an error from the meetup request surfaces before any error from
    // the attendee or dates requests.
    val meetup = meetupDeferred.await()
    val upcomingAttendees = upcomingAttendeesDeferred.await()
    val upcomingDates = upcomingDatesDeferred.await()
    // Any exception from the comment request becomes an empty list here, so the details still load
    // without comments.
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
 * Most methods wrap their work in withContext(Dispatchers.IO). deleteMeetup, updateMeetup and
 * updateMeetupDate run on the caller's dispatcher. Command objects such as DeleteMessage and
 * AttendMeetup are built with this instance and then invoked.
 */
class LocationsRepositoryImpl(
    internal val appContext: Context,
    private val raceTimeRepository: RaceTimeRepository,
    internal val networkTimeRepository: NetworkTimeRepository,
    internal val userPreferences: UserPreferencesStore,
    internal val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    internal val connectApi: ConnectApi,
    internal val externalApi: ExternalApi,
    private val locationRepository: LocationRepository,
) : LocationsRepository {

    /**
     * Reads the stored auth on every call, so a token refreshed in preferences is used by the next
     * request.
     */
    private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

    override suspend fun deleteMessage(id: String) {
        withContext(Dispatchers.IO) {
            // The command object is created per call and invoked at once with no arguments.
            DeleteMessage(this@LocationsRepositoryImpl, id)()
        }
    }

    override suspend fun loadStaticConfig() {
        withContext(Dispatchers.IO) {
            // Stores the fetched static information. getLocationsConfig reads meetupStaticConfig
            // back from this store, so that field stays null until this has succeeded at least
            // once. A failed response throws through mapOrThrow and stores nothing.
            userPreferences.setStaticConfig(connectApi.getMeetupStaticInformation().mapOrThrow().data)
        }
    }

    /**
     * Pages of 10 starting at page 1. A new MeetupHistoryPagingSource with the "past" filter is
     * built each time the pager needs one. Items repeated across pages are dropped by the key
     * PastMeetupDateIdSelector picks.
     */
    override fun getPastMeetups() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { MeetupHistoryPagingSource(connectApi, userPreferences, "past") }
    ).flow.removeDuplicateBy(PastMeetupDateIdSelector)

    override suspend fun attendMeetup(id: String) {
        withContext(Dispatchers.IO) { AttendMeetup(this@LocationsRepositoryImpl, id)() }
    }

    override suspend fun setAttendingMeetupRecentSearches(searches: List<String>) {
        withContext(Dispatchers.IO) {
            // These searches come back to getLocationsConfig through
            // AttendingMeetupSearchesCollector in its lists group.
            userPreferences.setAttendingMeetupRecentSearches(searches)
        }
    }

    /**
     * combine has typed overloads for at most five flows, so the sources are combined in groups;
     * nothing is emitted until a global config is stored, and distinctUntilChanged drops a config
     * equal to the previous one.
     */
    override fun getLocationsConfig(): Flow<LocationsConfig> {
        // The race start instant is shown in the device's zone. registrationYear falls back to the
        // network clock's current year when the race data has none. Registration counts as open
        // only when the flag is explicitly true; null counts as closed.
        val general = combine(
            appPreferences.globalConfigFlow.filterNotNull(),
            userPreferences.getStaticConfigFlow().map { it?.meetupStaticConfig },
            appPreferences.configurationFlow.map { it?.blockedCountryFlags.orEmpty() },
            raceTimeRepository.raceTimeData,
            raceTimeRepository.raceStartTime,
        ) { globalConfig, meetupStaticConfig, blockedCountryFlags, raceTimeData, raceStart ->
            LocationsGeneral(
                globalConfig, meetupStaticConfig, blockedCountryFlags,
                raceStart.atZone(ZoneId.systemDefault()),
                raceTimeData.registrationYear ?: networkTimeRepository.getZonedNow().year,
                raceTimeData.isRegistrationOpen == true,
            )
        }
        // Only the access token is kept from the auth. A missing participant gives a null
        // participantId, and missing participants give an empty list.
        val user = combine(
            userPreferences.userInfoFlow,
            userPreferences.userAuthFlow,
            accountRepository.getCurrentParticipant(),
            accountRepository.isRegisteredForRegistrationYear(),
            userPreferences.participantsFlow,
        ) { userInfo, auth, participant, isRegistered, participants ->
            LocationsUser(userInfo, auth?.accessToken, participant?.id, isRegistered, participants.orEmpty())
        }
        // The training-run period is simply whenever the race is not active.
        val settings = combine(
            raceTimeRepository.isRaceActive,
            userPreferences.registeredAppRunEventFlow,
            userPreferences.distanceUnitIsKmFlow,
            userPreferences.freshRegistrationFlow,
            userPreferences.isTeamCaptainFlow,
        ) { isRaceActive, registeredAppRunEvent, isKm, freshRegistration, isTeamCaptain ->
            LocationsSettings(!isRaceActive, registeredAppRunEvent, isKm, freshRegistration, isTeamCaptain)
        }
        // The two first-time permission flags are combined into one PermissionConfig first, so
        // that the group stays at four sources.
        val lists = combine(
            combine(FirstTimeLocationFlow(appPreferences.dataStore.data), FirstTimePreciseLocationFlow(appPreferences.dataStore.data), ::PermissionConfig),
            userPreferences.countriesFlow,
            flow<List<String>?> {
                // The flow builder's own collector (this) is handed to
                // AttendingMeetupSearchesCollector, so the values it emits while collecting the
                // data store become this flow's values.
                userPreferences.dataStore.data.collect(AttendingMeetupSearchesCollector(this, userPreferences, userPreferences.dataStore))
            },
            userPreferences.eventParticipantSearchesFlow,
        ) { permissionConfig, countries, attendingSearches, participantSearches ->
            LocationsLists(permissionConfig, countries.orEmpty(), attendingSearches.orEmpty(), participantSearches.orEmpty())
        }
        // combine emits only after every group has produced a value, so a single silent source
        // holds back the whole config. hasFlagshipParticipant is true only for a flagship
        // participant whose event year equals the resolved registration year.
        return combine(general, user, settings, lists) { general, user, settings, lists ->
            LocationsConfig(
                globalConfig = general.globalConfig,
                meetupStaticConfig = general.meetupStaticConfig,
                blockedCountryFlags = general.blockedCountryFlags,
                raceDate = general.raceDate,
                registrationYear = general.registrationYear,
                isTrainingRunPeriod = settings.isTrainingRunPeriod,
                registeredAppRunEvent = settings.registeredAppRunEvent,
                userToken = user.token,
                userId = user.info?.id.orEmpty(),
                participantId = user.participantId,
                isDistanceInKm = settings.isDistanceInKm,
                userAvatarPath = user.info?.avatar?.path.orEmpty(),
                requiredTermsAvailable = user.info?.termConfig?.requiredTermsAvailable == true,
                hasFlagshipParticipant = user.participants.any { it.isFlagship && it.eventYear == general.registrationYear },
                isUserRegistered = user.isRegistered,
                isRegistrationOpen = general.isRegistrationOpen,
                freshRegistration = settings.freshRegistration,
                // The network clock's offset from the device clock, which the screens add to the
                // device's time (getOffsetMillis is the network clock's time itself).
                offsetFromBootTime = networkTimeRepository.getOffsetMillis() - System.currentTimeMillis(),
                isTeamCaptain = settings.isTeamCaptain,
                permissionConfig = lists.permissionConfig,
                countryList = lists.countries,
                attendingMeetupRecentSearches = lists.attendingSearches,
                eventParticipantRecentSearches = lists.participantSearches,
            )
        }.distinctUntilChanged()
    }

    /** The event and race part of the locations configuration. */
    private data class LocationsGeneral(
        val globalConfig: com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig,
        val meetupStaticConfig: com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig?,
        val blockedCountryFlags: List<String>,
        val raceDate: java.time.ZonedDateTime,
        val registrationYear: Int,
        val isRegistrationOpen: Boolean,
    )

    /** The user's part of the locations configuration. */
    private data class LocationsUser(
        val info: com.rendaro.wingsforlifeworldrun.model.account.UserInfo?,
        val token: String?,
        val participantId: String?,
        val isRegistered: Boolean,
        val participants: List<com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData>,
    )

    /** The settings part of the locations configuration. */
    private data class LocationsSettings(
        val isTrainingRunPeriod: Boolean,
        val registeredAppRunEvent: com.rendaro.wingsforlifeworldrun.domain.model.RunEventData?,
        val isDistanceInKm: Boolean,
        val freshRegistration: com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData?,
        val isTeamCaptain: Boolean,
    )

    /** The permission, country and recent-search part of the locations configuration. */
    private data class LocationsLists(
        val permissionConfig: PermissionConfig,
        val countries: List<com.rendaro.wingsforlifeworldrun.model.event.CountryData>,
        val attendingSearches: List<String>,
        val participantSearches: List<String>,
    )

    override suspend fun deleteMeetup(id: String) {
        /**
         * A non-success response throws through ensureSuccessOrThrow. The same holds for
         * updateMeetup and updateMeetupDate.
         */
        connectApi.deleteMeetup(userPreferences.getLanguage(), bearer(), id).ensureSuccessOrThrow()
    }

    override suspend fun updateMeetup(id: String, data: MeetupRequest) {
        connectApi.updateMeetup(userPreferences.getLanguage(), bearer(), id, data).ensureSuccessOrThrow()
    }

    /**
     * The bitmap becomes a request part named by the image type's file name.
     */
    override suspend fun uploadHeaderImage(image: Bitmap, type: ImageType, meetupId: String) {
        withContext(Dispatchers.IO) {
            // The language and bearer are read inside the IO context, before the multipart upload
            // is sent.
            connectApi.uploadMeetupHeaderImage(
                userPreferences.getLanguage(), bearer(), meetupId, image.createImagePart(type.fileName)
            ).ensureSuccessOrThrow()
        }
    }

    /**
     * Leaves the meetup date as the signed-in user; with no stored user an empty id is sent.
     */
    override suspend fun leaveMeetup(id: String) {
        withContext(Dispatchers.IO) {
            // Takes a single snapshot of the stored user info, not a subscription. Later changes
            // to the user do not affect this call.
            DeleteAttendee(this@LocationsRepositoryImpl, id, userPreferences.userInfoFlow.first()?.id.orEmpty())()
        }
    }

    override suspend fun getMeetup(id: String) = withContext(Dispatchers.IO) {
        // LoadMeetup is invoked with the withContext coroutine scope, so any work it launches
        // belongs to this call.
        LoadMeetup(this@LocationsRepositoryImpl, id)(this)
    }

    /**
     * Pages of 5 starting at page 1. AttendingSourceFactory holds the meetup id and search text
     * for each new paging source. Repeated attendees are dropped by AttendeeIdSelector's key.
     */
    override fun getMeetupAttendees(id: String, search: String) = Pager(
        config = PagingConfig(pageSize = 5),
        initialKey = 1,
        pagingSourceFactory = AttendingSourceFactory(this, id, search)
    ).flow.removeDuplicateBy(AttendeeIdSelector)

    override suspend fun postMessage(id: String, content: String) {
        withContext(Dispatchers.IO) {
            connectApi.postMeetupComment(userPreferences.getLanguage(), bearer(), id, MessageRequest(content))
                .ensureSuccessOrThrow()
        }
    }

    /**
     * A failed create throws instead of returning.
     */
    override suspend fun createMeetup(meetup: MeetupRequest) = withContext(Dispatchers.IO) {
        CreateMeetup(this@LocationsRepositoryImpl, meetup)()
    }

    /**
     * flowOn moves the upstream loadMeetups work to the IO dispatcher while collectors keep their
     * own context. distinctUntilChanged then skips a result equal to the one just emitted.
     */
    override fun getMeetups(
        center: LatLng,
        edge: LatLng,
        distanceFrom: Int?,
        distanceTo: Int?,
        secondsPerKmFrom: Int?,
        secondsPerKmTo: Int?,
        defaultState: Boolean
    ) = loadMeetups(center, edge, distanceFrom, distanceTo, secondsPerKmFrom, secondsPerKmTo, defaultState)
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()

    /**
     * Pages of 10 starting at page 1, with one comment paging source per meetup id. Repeated
     * comments are dropped by the key MeetupMessageKeySelector picks.
     */
    override fun getMeetupMessages(id: String) = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { MeetupCommentPagingSource(connectApi, userPreferences, id) }
    ).flow.removeDuplicateBy(MeetupMessageKeySelector)

    /**
     * Same paging setup as getPastMeetups, but with the "upcoming" filter and
     * UpcomingMeetupDateIdSelector as the duplicate key.
     */
    override fun getUpcomingMeetups() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { MeetupHistoryPagingSource(connectApi, userPreferences, "upcoming") }
    ).flow.removeDuplicateBy(UpcomingMeetupDateIdSelector)

    /**
     * The number of attendees of a meetup date.
     */
    override suspend fun getAttendingTotalAmount(id: String) = withContext(Dispatchers.IO) {
        GetAttendingTotalAmount(this@LocationsRepositoryImpl, id)()
    }

    /**
     * Geocodes the viewer's country name to coordinates; null when the config has no viewer
     * country or the lookup fails. The base URL and key are settings.
     */
    override suspend fun getViewerCountryLocation(): LatLng? = withContext(Dispatchers.IO) {
        val language = userPreferences.getLanguage()
        // Suspends until a global config has been stored, then returns null at once if it names no
        // viewer country.
        val countryIso2 = appPreferences.globalConfigFlow.filterNotNull().first().viewerCountry?.countryIso2
            ?: return@withContext null
        // Locale.displayCountry names the country in the device's default display locale. The
        // user's language goes separately as acceptLanguage, and the ISO code goes as the region.
        externalApi.lookupCoordinate(
            url = appContext.getString(R.string.google_geocode_base_url),
            address = Locale(language, countryIso2).displayCountry,
            region = countryIso2,
            acceptLanguage = language,
            key = appContext.getString(R.string.google_service_key),
        ).mapOrNull(ViewerCountryLocationSelector)
    }

    override suspend fun getMeetupData(meetupId: String, dateId: String?): MeetupDetails = withContext(Dispatchers.IO) {
        // supervisorScope keeps a failed comment request from cancelling the other requests, so
        // getMeetupData can catch that failure at its await and return empty comments.
        supervisorScope { getMeetupData(connectApi, userPreferences, meetupId, dateId) }
    }

    /**
     * Removes memberId from the meetup date eventId.
     */
    override suspend fun deleteAttendee(eventId: String, memberId: String) {
        // Same DeleteAttendee command that leaveMeetup uses, but here with an explicit member id
        // instead of the signed-in user's id.
        withContext(Dispatchers.IO) { DeleteAttendee(this@LocationsRepositoryImpl, eventId, memberId)() }
    }

    override suspend fun updateMeetupDate(id: String, date: MeetingDate) {
        connectApi.updateMeetupDate(userPreferences.getLanguage(), bearer(), id, date).ensureSuccessOrThrow()
    }

    override suspend fun getAttendingMeetupDateIds() = withContext(Dispatchers.IO) {
        // The command takes only the repository, so it reads whatever it needs, such as the token
        // or user, from the repository's fields.
        GetAttendingMeetupDateIds(this@LocationsRepositoryImpl)()
    }

    override suspend fun getLatestMeetupMessages(meetupId: String) = withContext(Dispatchers.IO) {
        // Like getMeetup, the command is invoked with the withContext scope as its receiver.
        LoadLatestMeetupMessages(this@LocationsRepositoryImpl, meetupId)(this)
    }
}
